// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
// registry serves. A ViewGroup around one content child, with a header shown above it while a
// refresh runs and a footer below it while more loads. A pull down past the top of the content
// (or autoRefresh()) starts a refresh; a pull up past its end (or autoLoadMore()) starts a load.
// The listeners are called on the main thread. It keeps the refreshing, loading, enabled and
// no-more-data states the app sets through finish*/setEnable*/resetNoMoreData.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A vertical layout around one content view, with a header bar shown while refreshing and a footer
 * bar shown while loading more. Either starts when a pull is released or when autoRefresh or
 * autoLoadMore is called. In the library, the header and footer follow the finger during a pull
 * and slide in and out. Here they stay hidden while the user drags, and they appear or vanish at
 * once when the state changes.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    public interface DefaultRefreshHeaderCreator {
        ClassicsHeader createRefreshHeader(Context context, RefreshLayout layout);
    }

    public interface DefaultRefreshFooterCreator {
        ClassicsFooter createRefreshFooter(Context context, RefreshLayout layout);
    }

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int pullDistance;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private int primaryColorId;
    private int accentColorId;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSetByApp;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        setRefreshHeader(headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context));
        setRefreshFooter(footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context));
    }

    public RefreshLayout setRefreshHeader(ClassicsHeader newHeader) {
        if (header != null) {
            removeView(header);
        }
        header = newHeader;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyColors();
        return this;
    }

    public RefreshLayout setRefreshFooter(ClassicsFooter newFooter) {
        if (footer != null) {
            removeView(footer);
        }
        footer = newFooter;
        footer.setVisibility(loading ? VISIBLE : GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyColors();
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int primaryColorId, int accentColorId) {
        this.primaryColorId = primaryColorId;
        this.accentColorId = accentColorId;
        applyColors();
        return this;
    }

    private void applyColors() {
        if (primaryColorId == 0) {
            return;
        }
        int background = ContextCompat.getColor(getContext(), primaryColorId);
        int text = ContextCompat.getColor(getContext(), accentColorId);
        for (android.widget.TextView bar : new android.widget.TextView[]{header, footer}) {
            if (bar != null) {
                bar.setBackgroundColor(background);
                bar.setTextColor(text);
            }
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Sets both listeners; load-more turns on unless the app set it with setEnableLoadMore. */
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        if (!loadMoreSetByApp && listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByApp = true;
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh (header shown, then onRefresh posted to the main thread) unless refresh is off or one is running. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        showBars();
        // onRefresh is posted right away. The library first scrolls the header into view and calls
        // the listener when that animation ends.
        main.post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            } else {
                finishRefresh();
            }
        });
        return true;
    }

    /** Starts loading more (footer shown, then onLoadMore posted to the main thread) unless load-more is off, there is no more data, or a load is running. */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        showBars();
        main.post(() -> {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends a running refresh; a finished refresh also clears the no-more-data state. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            noMoreData = false;
            // The header is hidden at once. The library's finishRefresh keeps it showing its
            // finished state for a short delay and then slides it away.
            showBars();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        // The footer is hidden at once as well. The library lets it linger in its finished state
        // before closing it.
        showBars();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    private void showBars() {
        header.setVisibility(refreshing ? VISIBLE : GONE);
        footer.setVisibility(loading ? VISIBLE : GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    // A drag that starts where the content can scroll no further is a pull: down for a refresh,
    // up for loading more. It fires when released after pullDistance.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = content();
            if (Math.abs(dy) > touchSlop && content != null) {
                dragging = dy > 0 ? enableRefresh && !content.canScrollVertically(-1)
                        : enableLoadMore && !noMoreData && !content.canScrollVertically(1);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            dragging = false;
            if (dy > pullDistance) {
                autoRefresh();
            } else if (dy < -pullDistance) {
                autoLoadMore();
            }
        }
        return true;
    }

    // Laid out top to bottom: header (while refreshing), content, footer (while loading).
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int barsHeight = 0;
        for (View bar : new View[]{header, footer}) {
            if (bar.getVisibility() != GONE) {
                measureChild(bar, widthSpec, heightSpec);
                barsHeight += bar.getMeasuredHeight();
            }
        }
        int width = 0;
        int height = barsHeight;
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            int mode = MeasureSpec.getMode(heightSpec);
            int rest = Math.max(0, MeasureSpec.getSize(heightSpec) - barsHeight);
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthSpec, 0, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(rest, mode), 0, lp.height));
            width = content.getMeasuredWidth();
            height += content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (View child : new View[]{header, content(), footer}) {
            if (child != null && child.getVisibility() != GONE) {
                child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
    }
}
