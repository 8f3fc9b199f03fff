/*
 * Shows one circle post with its pictures or video and a paged list of its comments, and lets the
 * user comment, reply, delete, collect, share, report or edit it. initData loads the post details
 * and comment page 0; the refresh layout reloads both or fetches the next page, and the page
 * number plus the refresh and LoadMore flags tell each comment response whether to replace or
 * append. Each write action posts a form, acts only on code "000", then reloads what changed and
 * posts a CircleRefreshBus event, which this screen's own onEvent answers by starting a refresh.
 * Deleting the post closes the screen instead of reloading it.
 */
package com.tellalin.lathe.ui.activity.circle;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.circle.CircleCommentRecyclerAdapter;
import com.tellalin.lathe.adapter.circle.CirclePictureRecyclerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.CircleListBus;
import com.tellalin.lathe.bus.CircleRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.businesscard.CardDetailBean;
import com.tellalin.lathe.entity.circle.CircleBean;
import com.tellalin.lathe.entity.circle.CircleCommentBean;
import com.tellalin.lathe.entity.circle.CircleCommentListBean;
import com.tellalin.lathe.entity.circle.CircleDetailsBean;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.ui.activity.other.ImagePreActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.DateUtils;
import com.tellalin.lathe.utlis.TimeFormat;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 此类作用于:圈子详情
 */
public class CircleDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Drives both pull-to-refresh and load-more for the comment list; every comment request,
     * whatever its outcome, ends by finishing both states.
     */
    @BindView(R.id.id_smart_refresh_layout_comment)
    SmartRefreshLayout mSmartRefreshLayoutComment;
    @BindView(R.id.id_recycler_view_comment)
    RecyclerView mRecyclerViewComment;
    /**
     * Three-column grid holding the post's video address, when there is one, followed by its
     * picture addresses.
     */
    @BindView(R.id.id_recycler_view_picture)
    RecyclerView mRecyclerViewPicture;
    @BindView(R.id.ic_iv_top)
    RelativeLayout mIvTop;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_tv_release_time)
    TextView mTvReleaseTime;
    @BindView(R.id.id_tv_content)
    TextView mTvContent;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_views)
    TextView mTvViews;
    @BindView(R.id.id_tv_collect_num)
    TextView mTvCollectNum;
    @BindView(R.id.id_tv_share_num)
    TextView mTvShareNum;
    @BindView(R.id.id_tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.id_ll_main)
    LinearLayout mLlMain;

    /**
     * Shows the filled or empty collect icon, chosen from beanData.isCollect() each time the
     * details load.
     */
    @BindView(R.id.id_iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.id_ll_comment)//添加评论回复
            LinearLayout mLlComment;
    @BindView(R.id.id_ll_delete)//删除
            LinearLayout mLlDelete;
    @BindView(R.id.id_ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.id_ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.id_ll_general)
    LinearLayout mLlGeneral;//常规的
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    /**
     * Kept as a field so setDetailsView can switch the right title text once the details tell
     * whether the viewer owns the post.
     */
    private TitleBuilderView titleBuilderView;

    /**
     * refresh and LoadMore tell the next comment response whether to replace or append. Both are
     * reset after every response and every failed request.
     */
    CircleCommentRecyclerAdapter circleCommentRecyclerAdapter;
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * The list the comment adapter was built with; loadData clears or extends it and then notifies
     * the adapter, and comment clicks look up their bean here by position.
     */
    List<CircleCommentBean> circleCommentBeanList = new ArrayList<>();
    /**
     * True only when the loaded post's userId matches the stored userId. It starts false, so
     * before the details arrive the right title button opens the report screen.
     */
    boolean delete = false;
    /**
     * Read from the intent in initView and sent with the details, comment list, comment and
     * collect requests, the delete request and the report screen.
     */
    String circleId;
    private ShowCommentPopupWindows mShowCommentPopupWindow;
    /**
     * Both stay null until the first successful details response and are only assigned together,
     * so beanData is the data part of circleDetailsBean; share, collect and avatar taps check
     * beanData for null first.
     */
    private CircleDetailsBean circleDetailsBean;
    private CircleBean beanData;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_details;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // A missing extra leaves circleId null, and every request below would then send that
        // value.
        circleId = getIntent().getStringExtra("circleId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewComment.setLayoutManager(layoutManager);
        // Three columns per row for the picture and video grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewPicture.setLayoutManager(gridLayoutManager);
    }

    /**
     * The right text starts as the report label and setDetailsView switches it to the edit label
     * for the owner; this activity is the listener for both title taps, handled in onClick.
     */
    @Override
    protected void initTitle() {
        //标题栏
        titleBuilderView = new TitleBuilderView(this).
                //左侧图片按钮
                        setLeftImageRes(R.mipmap.icon_back).
                        setMiddleTitleText("圈子详情").
                        setRightText("举报").
                //右侧文字显示
                        setRightTextListener(this).
                        setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The adapter is created first so the first comment response has a list and adapter to
        // fill.
        setCircleCommentRecyclerAdapter();
        getCircleDetails();
        page = 0;
        loadData();
        // The flag is set after the request is sent; the response arrives later in a callback,
        // which reads the flag then and so replaces the list.
        refresh = true;
    }

    private void setCircleCommentRecyclerAdapter() {
        // 创建评论列表的Adapter,并且传递数据给它
        circleCommentRecyclerAdapter = new CircleCommentRecyclerAdapter(mActivity, circleCommentBeanList);
        //初始化RecyclerView
        mRecyclerViewComment.setAdapter(circleCommentRecyclerAdapter);

        //Item的点击监听
        circleCommentRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes the same list the adapter shows, so the tapped comment's bean
                // is taken from it.
                CircleCommentBean bean = circleCommentBeanList.get(position);
                // Own comments get a delete dialog, anyone else's opens the reply popup. The
                // stored userId defaults to an empty string when nothing is saved.
                if (bean.getUserId().equals(SPUtils.get(JGApplication.context, "userId", ""))) {
                    // Deleting needs a logged-in user; if the check fails no dialog is shown.
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        generalDialog.setContentTxt("是否删除此条评论信息");
                        generalDialog.setYesTxt("马上删除");
                        generalDialog.setCureTxt("稍后再去");
                        generalDialog.setOnSureButtonClickListener(dialog -> {
                            dialog.dismiss();
                            // The dialog is closed before the request goes out, so the result is
                            // reported only by toast and list reload.
                            deleteCircleComment(bean);

                        });

                        generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                        generalDialog.show();
                    }
                } else {
                    // A reply uses the tapped comment's id as parentId and puts "回复：" plus its
                    // author's name in the input hint.
                    commentCircle(bean.getId(), "回复：" + bean.getUserName());
                }
            }

        });
    }

    /**
     * Posts the comment id with the bearer token; a request error shows "删除失败", and a reply with
     * any code other than "000" is ignored apart from the log.
     */
    private void deleteCircleComment(CircleCommentBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("commentId", bean.getId());
        LogUtils.i(map.toString());
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/delete"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    // Reloads comment page 0 in replace mode so the deleted comment disappears;
                    // the details, and with them the comment count, are not reloaded here.
                    page = 0;
                    loadData();
                    refresh = true;
                    // Type 3 is the same event code the comment and collect actions send; this
                    // screen's own handler ignores the type and refreshes.
                    EventBus.getDefault().post(new CircleRefreshBus(3, circleId));

                }
            }
        });
    }

    /**
     * Loads the post details by circleId; it runs at start, on pull-to-refresh and after a comment
     * or a collect change.
     */
    private void getCircleDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        final String token = JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        // The token is optional here, so logged-out users can still load the post; the write
        // actions always add the header.
        if (StringUtils.isNotEmpty(token)) {
            builder.addHeader("Authorization", "bearer" + token);
        }
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "获得失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                // A successful response is kept whole, because the edit, share and avatar actions
                // read from it later.
                CircleDetailsBean bean = JSON.parseObject(response, CircleDetailsBean.class);
                // "000" is the only code treated as success. Any other code leaves the current
                // header and the kept response as they are.
                if ("000".equals(bean.getCode())) {
                    circleDetailsBean = bean;
                    beanData = circleDetailsBean.getData();
                    setDetailsView();
                }
            }
        });
    }

    /**
     * Fills the whole header from beanData after each successful details response, setting both
     * branches of every visibility so a reload never leaves stale state.
     */
    private void setDetailsView() {
        LogUtils.i(beanData.toString());
        final String userId = SPUtils.get(JGApplication.context, "userId", "");
        // Ownership drives three things together: the delete button, the delete flag read by
        // onClick and the right title label.
        if (beanData.getUserId().equals(userId)) {
            mLlDelete.setVisibility(View.VISIBLE);
            delete = true;
            titleBuilderView.setRightText("编辑");
        } else {
            mLlDelete.setVisibility(View.GONE);
            delete = false;
            titleBuilderView.setRightText("举报");
        }
        //显示置顶
        if (beanData.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }
        tvCompanyName.setText(beanData.getUserCompany());
        mTvName.setText(beanData.getUserName());
        if (beanData.getUpdateTime() != 0) {
            mTvReleaseTime.setText(DateUtils.convertToString(beanData.getCreateTime(), "yyyy-MM-dd"));
        }
        GlideUtils.loadCircularImg(mActivity, beanData.getAvatar(), mIvHeadPortrait);
        // An empty user type hides the identity label instead of showing a blank one.
        if (StringUtils.isNotEmpty(beanData.getUserType())) {
            mTvIdentity.setText(beanData.getUserType());
            mTvIdentity.setVisibility(View.VISIBLE);

        } else {

            mTvIdentity.setVisibility(View.GONE);
        }
        mTvName.setText(beanData.getUserName());
        // A nonzero update time is shown through TimeFormat; zero hides the time view.
        if (beanData.getUpdateTime() != 0) {
            TimeFormat timeFormat = new TimeFormat(mActivity, beanData.getUpdateTime());
            mTvReleaseTime.setText(timeFormat.getTime());
            mTvReleaseTime.setVisibility(View.VISIBLE);
        } else {
            mTvReleaseTime.setVisibility(View.GONE);
        }

        mTvContent.setText(beanData.getTitle());
        mTvAddress.setText(beanData.getDistrict());
        mTvViews.setText(beanData.getShowClickCount());
        // Counts are wrapped in parentheses, so a count of 12 shows as "(12)".
        mTvCollectNum.setText("(" + beanData.getCountCollect() + ")");
        mTvCommentNum.setText("(" + beanData.getCountComment() + ")");
        String listUrl = beanData.getPic();
        final String videoUrl = beanData.getVideoUrl();
        // The video address is put first so it takes grid position 0; with video "v.mp4" and
        // pictures "a.jpg,b.jpg" the list becomes "v.mp4,a.jpg,b.jpg".
        if (StringUtils.isNotEmpty(videoUrl)) {
            // 视频放在图片列表的最前面
            listUrl = videoUrl + "," + listUrl;
            JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
        }
        setCirclePictureRecyclerAdapter(listUrl);
        // The icon follows the server's collect state, which collectCircle also reads to choose
        // its endpoint.
        if (beanData.isCollect()) {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_collection_true, mIvCollect);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_collection_false, mIvCollect);
        }
    }

    /**
     * Turns the comma-joined address string into the grid's list and wires each cell to the image
     * preview.
     */
    private void setCirclePictureRecyclerAdapter(String urls) {
        List<String> list = Arrays.asList(urls.split(","));//拆分成数组。
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before the
        // iterator removes entries.
        final ArrayList<String> stringList = new ArrayList<>(list);
        Iterator<String> it = stringList.iterator();
        while (it.hasNext()) {
            String url = it.next();
            // Empty entries come from doubled or leading commas: ",a.jpg,,b.jpg" splits to four
            // entries and keeps ["a.jpg", "b.jpg"].
            if (StringUtils.isEmpty(url)) {
                it.remove();
            }
        }
        CirclePictureRecyclerAdapter circlePictureRecyclerAdapter = new CirclePictureRecyclerAdapter(mActivity, stringList);
        //初始化RecyclerView
        mRecyclerViewPicture.setAdapter(circlePictureRecyclerAdapter);


        //点击监听
        circlePictureRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // The preview gets the tapped position and the whole filtered list, so it opens on the
            // tapped item and can move to the others.
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", stringList);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }

    @Override
    protected void initListener() {
        //加载更多
        mSmartRefreshLayoutComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is increased before the request. A failed load-more decreases it
                // again.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts comments at page 0 in replace mode and reloads the details
                // too, so the counts and collect icon stay current.
                page = 0;
                loadData();
                getCircleDetails();
                refresh = true;
            }
        });
    }

    /**
     * Zero-based page index sent with each comment request. It is reset to 0 on first load, on
     * refresh and after adding or deleting a comment, and raised by one for each load-more.
     */
    private int page = 0;

    /**
     * Requests one page of ten comments for this circle; the token header is added only when one
     * exists.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("page", page + "");
        map.put("size", "10");
        final String token = JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/comment/getList"));
        if (StringUtils.isNotEmpty(token)) {
            builder.addHeader("Authorization", "bearer" + token);
        }
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // Ends both refresh and load-more as failed, since this method does not know which
                // gesture triggered it. A failed load-more rolls the page number back.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                // Finishing both states stops whichever indicator is spinning; finishing the one
                // that is not active has nothing to stop.
                mSmartRefreshLayoutComment.finishRefresh(false);
                mSmartRefreshLayoutComment.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子评论-获取列表" + response);
                CircleCommentListBean circleCommentListBean = JSON.parseObject(response, CircleCommentListBean.class);
                // A reply other than success carries no list: page and flags are reset as on error.
                if (circleCommentListBean.getData() == null) {
                    if (LoadMore) page--;
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayoutComment.finishRefresh(false);
                    mSmartRefreshLayoutComment.finishLoadMore(false);
                    return;
                }
                List<CircleCommentBean> content = circleCommentListBean.getData().getContent();
                // Recreates the adapter if it is still missing, so the notify calls below always
                // have an adapter.
                if (null == circleCommentRecyclerAdapter) {
                    setCircleCommentRecyclerAdapter();
                }
                // Replace mode: a list of 20 comments followed by a refresh that returns 10 ends
                // with exactly those 10.
                if (refresh) {
                    //  刷新内容列表
                    circleCommentBeanList.clear();
                    circleCommentBeanList.addAll(content);
                    circleCommentRecyclerAdapter.notifyDataSetChanged();
                }
                // Append mode: 10 shown comments plus a returned page of 10 gives 20.
                if (LoadMore) {
                    //  追加到内容列表，进行更新
                    circleCommentBeanList.addAll(content);
                    circleCommentRecyclerAdapter.notifyDataSetChanged();
                }
                // Both flags are cleared on every success, so each response applies at most once.
                // A failed request or a reply without a list clears them above or in onError.
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutComment.finishRefresh(true);
                mSmartRefreshLayoutComment.finishLoadMore(true);
                //判断是否加载更多的最后一页，如果是，则设置之后不在加载更多
                if (circleCommentListBean.getData().isLast()) {
                    mSmartRefreshLayoutComment.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                // delete only becomes true inside setDetailsView, so circleDetailsBean is already
                // set when the edit screen gets it.
                if (delete) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circleDetailsBean", circleDetailsBean);
                    UiManager.startActivity(mActivity, CircleModificationActivity.class, bundle);
                } else {
                    // Non-owners, and everyone before the details load, go to the report screen
                    // with only the circle id.
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId", circleId);
                    UiManager.startActivity(mActivity, CircleReportActivity.class, bundle);

                }

                break;

            default:
                break;
        }
    }

    // 在主线程中接收事件,收到圈子刷新事件时自动刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus eventBus) {
        // autoRefresh runs the onRefresh listener set in initListener, reloading comment page 0
        // and the details; the event's type and id are not checked.
        mSmartRefreshLayoutComment.autoRefresh();
    }

    @OnClick({R.id.id_ll_delete, R.id.id_ll_comment, R.id.id_ll_share, R.id.id_ll_collect, R.id.id_iv_head_portrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_delete://删除
                // A rapid second tap is dropped before any login check or dialog.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        generalDialog.setContentTxt("是否删除此条圈子信息");
                        generalDialog.setYesTxt("马上删除");
                        generalDialog.setCureTxt("稍后再去");
                        generalDialog.setOnSureButtonClickListener(dialog -> {
                            dialog.dismiss();
                            // The dialog is closed first; deleteCircle then closes this screen if
                            // the server reports success.
                            deleteCircle();

                        });
                        generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                        generalDialog.show();
                    }
                }
                break;
            case R.id.id_ll_comment://评论
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // Parent id "0" marks a top-level comment, and the empty hint leaves the
                    // popup's own hint.
                    commentCircle("0", "");
                }
                break;
            case R.id.id_ll_share://分享
                // Nothing to act on until the details have loaded.
                if (NoDoubleClickUtils.isDoubleClick() || beanData == null) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // share checks the login once more before building its bundle.
                    share();
                }
                break;
            case R.id.id_ll_collect://收藏
                if (NoDoubleClickUtils.isDoubleClick() || beanData == null) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // Collect and cancel share one method; it picks the endpoint from the current
                    // collect state.
                    collectCircle();
                }
                break;
            case R.id.id_iv_head_portrait://头像
                if (NoDoubleClickUtils.isDoubleClick() || beanData == null) {
                    return;
                }
                // circleDetailsBean.getData() is the same object beanData points to, which was
                // null-checked just above.
                getUserInfo(circleDetailsBean.getData().getUserId());
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the given user's card details and opens the user details screen with both the id and
     * the parsed response; errors and non-"000" codes only log, so the tap does nothing visible.
     */
    private void getUserInfo(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        final String token = JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getUserInfoByUserId"));
        if (StringUtils.isNotEmpty(token)) {
            builder.addHeader("Authorization", "bearer" + token);
        }
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);

                CardDetailBean bean = JSON.parseObject(response, CardDetailBean.class);
                if ("000".equals(bean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userId", userId);
                    bundle.putSerializable("cardDetailBean", bean);
                    UiManager.startActivity(mActivity, CircleUserDetailsActivity.class, bundle);
                }
            }
        });


    }

    /**
     * 分享
     */
    private void share() {
        // Login is checked again here even though the share tap already checked it.
        if (CheckLoginDialog.againJudgeLogin(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", circleDetailsBean.getData().getShareContent());
            bundle.putString("shareUrl", circleDetailsBean.getData().getShareUrl());
            bundle.putString("shareTitle", circleDetailsBean.getData().getShareTitle());
            // These static fields on WXCallBack are written before the share screen starts, so
            // they hold this post's id and module code while it is shown.
            WXCallBack.detailsId = circleDetailsBean.getData().getId();
            WXCallBack.moduleType = "5";
            UiManager.startActivity(this, ShareActivity.class, bundle);
        }

    }

    /**
     * 帖子-收藏
     */
    private void collectCircle() {
        // The endpoint follows the current collect state: a collected post is cancelled, any other
        // is added.
        String urlCollect = "";
        if (beanData.isCollect()) {
            urlCollect = InterfaceUrl.getInterfaceUrl("/circle/collect/cancel");
        } else {
            urlCollect = InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        PostFormBuilder builder = OkHttpUtils.post().url(urlCollect)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // isCollect has not changed at this point, since only a successful reply reloads
                // the details, so the toast matches the action that was tried.
                if (beanData.isCollect()) {
                    ToastUtil.showShort(mActivity, "取消失败");
                } else {
                    ToastUtil.showShort(mActivity, "收藏失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    // Reloading the details updates isCollect and the icon, so the next tap picks
                    // the opposite endpoint.
                    getCircleDetails();
                    EventBus.getDefault().post(new CircleRefreshBus(3, circleId));

                }
            }
        });
    }

    /**
     * 删除
     */
    private void deleteCircle() {
        // Sends this one circle id under the "ids" key.
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", circleId);
        LogUtils.i(map.toString());
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    // The screen closes on success and then posts type 2, unlike the type 3 sent
                    // by comment and collect changes.
                    finish();
                    EventBus.getDefault().post(new CircleRefreshBus(2, circleId));

                }
            }
        });

    }

    /**
     * 评论
     */
    private void commentCircle(String pid, String hint) {
        // A new popup is built on each call so the hint and the parent id belong to this comment
        // or reply only.
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        if (StringUtils.isNotEmpty(hint)) {
            mShowCommentPopupWindow.setHint(hint);
        }
        mShowCommentPopupWindow.setOnItemClickListener((view, content, position) -> {
            // Empty input is refused with a toast and the popup stays open so the text can be
            // fixed.
            if (("").equals(content) || TextUtils.isEmpty(content)) {
                ToastUtil.showShort(mActivity, "评论不能为空");

            } else if (content.length() > 50) {
                ToastUtil.showShort(mActivity, "评论最多为50字！");
            } else {
                // Valid text is sent with the parent id given to commentCircle, then the popup
                // closes without waiting for the reply.
                comment(content, pid);
                mShowCommentPopupWindow.dismiss();
            }
        });
        // Shown anchored to the comment count view with bottom gravity and no offset.
        mShowCommentPopupWindow.show(mTvCommentNum, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 评论
     */
    private void comment(String content, String pid) {
        // Posts a new comment; parentId is "0" for a top-level comment or the id of the comment
        // being answered.
        HashMap<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("content", content);
        map.put("parentId", pid);
        LogUtils.i(map.toString());
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "评论失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    // After success both the comment list (page 0, replace mode) and the details
                    // are reloaded, so the new comment and the updated count both appear.
                    page = 0;
                    loadData();
                    refresh = true;
                    getCircleDetails();
                    EventBus.getDefault().post(new CircleRefreshBus(3, circleId));
                }
            }
        });

    }

    // Eventbus接收回掉
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus circleListBus) {
        if (!show) return; // only the screen in front acts on a tap
        // Type 6 opens the profile of the user carried by the event's entity, through the same
        // request the avatar tap uses.
        if (circleListBus.getType() == 6) {
            getUserInfo(circleListBus.getEntity().getUserId());

        }

    }
}
