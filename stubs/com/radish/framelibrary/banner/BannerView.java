// Stand-in for com.radish.framelibrary.banner.BannerView (private library, served by no registry):
// shows the pages of a BannerAdapter one at a time and, after start(), turns to the next one every
// setScrollDuration ms; a click on a page reports its position.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = this::turn;
    private OnItemClickListener onItemClickListener;
    private int scrollDuration = 3000;
    private int current;
    private boolean started;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(BannerAdapter adapter) {
        removeAllViews();
        current = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View page = adapter.getView(i);
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            page.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    /** Starts turning the pages. */
    public void start() {
        started = true;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, scrollDuration);
    }

    private void turn() {
        int count = getChildCount();
        if (!started || count < 2) {
            return;
        }
        getChildAt(current).setVisibility(GONE);
        current = (current + 1) % count;
        getChildAt(current).setVisibility(VISIBLE);
        handler.postDelayed(turn, scrollDuration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turn);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
