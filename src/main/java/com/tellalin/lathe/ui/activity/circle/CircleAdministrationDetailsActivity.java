/*
 * Shows one circle post with its author, text, pictures or video, counts and a paged comment list,
 * and lets the user share, collect, comment, delete the post and switch it between started and
 * shielded. Every server call is an asynchronous OkHttpUtils request keyed by the circle id from
 * the launching intent; its reply is parsed with fastjson and counts as success only when its code
 * is "000". A successful details reply fills circleDetailsBean, beanData and status, which the
 * header views, sharing and the status dialog read afterwards. Comment loading shares page with
 * the refresh and LoadMore flags, so the reply knows whether to replace or append the list.
 * Deleting the post or changing its status posts a CircleRefreshBus event on the default EventBus.
 */
package com.tellalin.lathe.ui.activity.circle;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.circle.CircleCommentRecyclerAdapter;
import com.tellalin.lathe.adapter.circle.CirclePictureRecyclerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.CircleRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.circle.CircleBean;
import com.tellalin.lathe.entity.circle.CircleCommentBean;
import com.tellalin.lathe.entity.circle.CircleCommentListBean;
import com.tellalin.lathe.entity.circle.CircleDetailsBean;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.ui.activity.other.ImagePreActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.TimeFormat;
import com.tellalin.lathe.view.GridDividerItemDecoration;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener so the activity itself can be handed to the title bar for its
 * left and right images; the clicks on bound layout views go through onViewClicked instead.
 */
public class CircleAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_tv_release_time)
    TextView mTvReleaseTime;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_content)
    TextView mTvContent;
    @BindView(R.id.id_recycler_view_picture)
    RecyclerView mRecyclerViewPicture;
    @BindView(R.id.id_tv_views)
    TextView mTvViews;
    @BindView(R.id.id_tv_share_num)
    TextView mTvShareNum;
    @BindView(R.id.id_tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.id_tv_collect_num)
    TextView mTvCollectNum;
    @BindView(R.id.id_recycler_view_comment)
    RecyclerView mRecyclerViewComment;
    @BindView(R.id.id_smart_refresh_layout_comment)
    SmartRefreshLayout mSmartRefreshLayoutComment;
    @BindView(R.id.id_ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.id_ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.id_ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.id_ll_main)
    LinearLayout mLlMain;
    @BindView(R.id.id_ll_general)
    LinearLayout mLlGeneral;
    @BindView(R.id.id_iv_collect)
    ImageView mIvCollect;
    /**
     * Built in initTitle; getCircleDetails later swaps the icon of its second right image to match
     * status.
     */
    private TitleBuilderView mTitleView;
    @BindView(R.id.id_ll_delete)
    LinearLayout mLlDelete;

    /**
     * Wraps circleCommentBeanList, the same list instance, so the list is changed in place and the
     * adapter is then notified.
     */
    CircleCommentRecyclerAdapter circleCommentRecyclerAdapter;
    private ShowCommentPopupWindows mShowCommentPopupWindow;
    String circleId;
    /**
     * Data part of the last successful details reply; null until that reply arrives, and
     * setDetailsView reads it without a null check.
     */
    private CircleBean beanData;

    /**
     * Set to true just after loadData is called for a load-more; the reply handler reads it to
     * append rather than replace, then resets it to false on every path.
     */
    boolean LoadMore = false;
    /**
     * Set to true just after loadData is called for page 0; the reply runs asynchronously after
     * the call returns, so the flag is already set when onResponse reads it to replace the whole
     * list.
     */
    boolean refresh = false;

    /**
     * Backing list shared with the comment adapter: cleared and refilled on a refresh reply,
     * appended on a load-more reply, and indexed by adapter position in the item click handler.
     */
    List<CircleCommentBean> circleCommentBeanList = new ArrayList<>();
    /**
     * Zero-based page index sent to the comment list with size 10. It is reset to 0 for the first
     * load, a pull-to-refresh and after a comment is added or deleted; each load-more adds 1 and a
     * failed load-more takes 1 back, e.g. 0 → 1 → 0 if page 1 fails.
     */
    private int page = 0;
    private CircleDetailsBean circleDetailsBean;
    /**
     * Copied from the details reply: 1 is shown as started and the dialog then offers shielding;
     * any other value is shown as shielded and the dialog offers starting. It stays 0 until the
     * first successful details reply, so a dialog opened earlier takes the start branch.
     */
    private int status;

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_details;
    }

    @Override
    protected void initView() {

        circleId = getIntent().getStringExtra("circleId");

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Comments are laid out as a vertical list with a divider between rows.
        mRecyclerViewComment.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewComment.setLayoutManager(manager);

        // Pictures fill a three-column grid, so nine entries make three rows; when a video is
        // present it takes the first cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewPicture.addItemDecoration(new GridDividerItemDecoration(mActivity, 10, false));
        mRecyclerViewPicture.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initTitle() {
        // The second right image starts with icon_already_start_up and is replaced once the
        // details reply reports status; both title clicks are routed to onClick.
        mTitleView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @Override
    protected void initData() {

        // The adapter is attached before the first loadData so the reply has something to notify;
        // loadData still creates it if it is null.
        setCircleCommentRecyclerAdapter();

        // The details request and the first comment page are sent independently, and their replies
        // may come back in either order.
        getCircleDetails();

        page = 0;
        loadData();
        // Set after the call on purpose: the reply is handled later and reads this flag to replace
        // the list with page 0.
        refresh = true;

    }

    private void setCircleCommentRecyclerAdapter() {
        circleCommentRecyclerAdapter = new CircleCommentRecyclerAdapter(mActivity, circleCommentBeanList);
        mRecyclerViewComment.setAdapter(circleCommentRecyclerAdapter);

        // A tap on a comment written by the current user offers to delete it; a tap on anyone
        // else's comment opens the reply popup.
        circleCommentRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CircleCommentBean circleCommentBean = circleCommentBeanList.get(position);
                // Ownership is decided by comparing the comment's user id with the "userId" value
                // kept in SPUtils.
                if(circleCommentBean.getUserId().equals(SPUtils.get(JGApplication.context, "userId",""))){

                    // The confirmation dialog is only shown when the login check returns true.
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        //再次询问是否登陆
                        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        dialog.setContentTxt("是否删除此条评论信息");
                        dialog.setYesTxt("马上删除");
                        dialog.setCureTxt("稍后再去");
                        dialog.setOnSureButtonClickListener(dialog1 -> {
                            dialog1.dismiss();
                            // The dialog is dismissed first and the delete request is then sent;
                            // cancelling only dismisses.
                            deleteCircleComment(circleCommentBean);
                        });
                        dialog.setOnCureButtonClickListener(Dialog::dismiss);
                        dialog.show();
                    }
                }else {
                    // A reply carries the tapped comment's id as parentId, while a top-level
                    // comment sends "0".
                    commentCircle(circleCommentBean.getId());
                }


            }
        });
    }

    /**
     * Posts the comment id to the delete endpoint. On a "000" reply it shows the server message
     * and reloads page 0 with refresh set, replacing the whole list; other codes are ignored, and
     * a network error shows a toast.
     */
    private void deleteCircleComment(CircleCommentBean circleCommentBean) {

        HashMap<String, String> params = new HashMap<>();
        params.put("commentId",circleCommentBean.getId());

        LogUtils.i(params.toString());

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/comment/delete"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        BaseBean baseBean = JSON.parseObject(response,BaseBean.class);

                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity,baseBean.getMessage());
                            page=0;
                            loadData();
                            refresh =true;
                        }
                    }
                });

    }

    /**
     * Fetches the post by circleId. The Authorization header is only added when a token is stored,
     * so without one the request goes out with no header.
     */
    private void getCircleDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("circleId", circleId);

        String access_token = JGApplication.getAccess_token();


        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }

        getBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "获得失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);


                        CircleDetailsBean bean = JSON.parseObject(response, CircleDetailsBean.class);

                        // Only a successful reply replaces the details that share reads.
                        if (("000").equals(bean.getCode())) {
                            circleDetailsBean = bean;

                            beanData = circleDetailsBean.getData();
                            // The icon below shows the current state: 1 selects icon_start_up and
                            // any other value icon_shield.
                            status = beanData.getStatus();

                            LogUtils.i("status"+status);

                            if(status==1){
                                mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
                            }else {
                                mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_shield);
                            }


                            // Runs after beanData is assigned because it reads every field from
                            // it.
                            setDetailsView();
                        }
                    }
                });

    }

    /**
     * Fills the header views from beanData and builds the picture grid. An update time of 0 hides
     * the time label, an empty user type hides the identity label, and an empty avatar leaves the
     * image view untouched.
     */
    private void setDetailsView() {
        LogUtils.i(beanData.toString());

        mTvName.setText(beanData.getUserName());

        if (beanData.getUpdateTime() != 0) {
            TimeFormat timeFormat = new TimeFormat(mActivity, beanData.getUpdateTime());
            mTvReleaseTime.setText(timeFormat.getTime());
        }


        if (StringUtils.isNotEmpty(beanData.getAvatar())) {
            ImageLoaderManager.loadRoundImage(mActivity, beanData.getAvatar(), mIvHeadPortrait, 250);
        }

        if (StringUtils.isNotEmpty(beanData.getUserType())) {
            mTvIdentity.setText(beanData.getUserType());
            mTvIdentity.setVisibility(View.VISIBLE);
        } else {
            mTvIdentity.setVisibility(View.GONE);
        }

        mTvName.setText(beanData.getUserName());

        if (beanData.getUpdateTime() != 0) {
            TimeFormat timeFormat = new TimeFormat(mActivity, beanData.getUpdateTime());
            mTvReleaseTime.setText(timeFormat.getTime());
            mTvReleaseTime.setVisibility(View.VISIBLE);
        } else {
            mTvReleaseTime.setVisibility(View.GONE);
        }

        //标题
        mTvContent.setText(beanData.getTitle());

        //阅读次数
        mTvViews.setText(beanData.getShowClickCount());

        //地址
        mTvAddress.setText(beanData.getDistrict());

        // Pictures arrive as one comma-separated string of URLs.
        String recyclerViewStr = beanData.getPic();

        String videoUrl = beanData.getVideoUrl();
        if (StringUtils.isNotEmpty(videoUrl)){
            // The video URL is placed in front, so it becomes the first grid cell and position 0
            // in the preview list.
            recyclerViewStr = videoUrl+","+recyclerViewStr;

            // Calls getProxyUrl with the video URL; its return value is not used here.
            JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
        }

        setCirclePictureRecyclerAdapter(recyclerViewStr);

        // The collect icon reflects isCollect from the details reply, so it changes only when
        // details are loaded again.
        if (beanData.isCollect()) {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_collection_true, mIvCollect);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_collection_false, mIvCollect);
        }

    }
    /**
     * Turns the comma-separated string into a list without empty entries and attaches a new
     * adapter each call, so a refresh replaces the old grid.
     */
    private void setCirclePictureRecyclerAdapter(String recyclerViewStr) {

        String[] attrsArr = recyclerViewStr.split(",");
        // Arrays.asList is fixed-size and its iterator cannot remove, so the entries are copied
        // into an ArrayList before filtering.
        List<String> attrsList = Arrays.asList(attrsArr);
        ArrayList<String> picList = new ArrayList<>(attrsList);

        Iterator<String> it = picList.iterator();
        // Example: "v,a,,b" splits into v, a, "" and b; the empty entry is removed here, leaving
        // three URLs. A trailing comma as in "a,b," adds nothing, because split drops trailing
        // empty strings.
        while (it.hasNext()) {
            String url = it.next();
            if (StringUtils.isEmpty(url)) {
                it.remove();
            }
        }

        CirclePictureRecyclerAdapter circlePictureRecyclerAdapter = new CirclePictureRecyclerAdapter(mActivity, picList);
        mRecyclerViewPicture.setAdapter(circlePictureRecyclerAdapter);

        // The preview gets the tapped position and the full list, which includes the video URL
        // first when there is one.
        circlePictureRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", picList);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

        // Load-more moves to the next page; refresh goes back to page 0 and also reloads the
        // details.
        mSmartRefreshLayoutComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //接着加载数据
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                page = 0;
                loadData();
                // Reloading the details here also updates status and the title icon; startUp and
                // shield depend on this through autoRefresh.
                getCircleDetails();
                refresh = true;
            }
        });

    }

    /**
     * Requests one page of 10 comments for the circle. The reply replaces or appends according to
     * the refresh and LoadMore flags, clears both flags, and ends both refresh and load-more
     * animations.
     */
    private void loadData() {

        HashMap<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        // The page index is sent as a decimal string, e.g. page 2 becomes "2".
        params.put("page", page + "");
        params.put("size", "10");

        String access_token = JGApplication.getAccess_token();


        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/comment/getList"));
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }

        getBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // A failed load-more steps the page back; both flags and spinners end.
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutComment.finishRefresh(false);
                        mSmartRefreshLayoutComment.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子评论-获取列表" + response);

                        //评论列表
                        CircleCommentListBean circleCommentListBean = JSON.parseObject(response, CircleCommentListBean.class);
                        // A reply other than success carries no list: it ends as a failed request.
                        if (circleCommentListBean.getData() == null) {
                            if (LoadMore) page--;
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutComment.finishRefresh(false);
                            mSmartRefreshLayoutComment.finishLoadMore(false);
                            return;
                        }
                        List<CircleCommentBean> content = circleCommentListBean.getData().getContent();

                        // Makes sure an adapter exists before the list is changed and notified.
                        if (circleCommentRecyclerAdapter==null){
                            setCircleCommentRecyclerAdapter();
                        }

                        // With refresh the list is rebuilt from this page; with LoadMore the page
                        // is added at the end; with neither flag set the list stays as it is but
                        // the animations still end.
                        if (refresh) {
                            circleCommentBeanList.clear();
                            circleCommentBeanList.addAll(content);
                            circleCommentRecyclerAdapter.notifyDataSetChanged();

                        }
                        if (LoadMore) {
                            circleCommentBeanList.addAll(content);
                            circleCommentRecyclerAdapter.notifyDataSetChanged();

                        }

                        // Both flags are cleared so the next reply is not treated as a refresh or
                        // load-more it was not sent for.
                        refresh = false;
                        LoadMore = false;

                        mSmartRefreshLayoutComment.finishRefresh(true);
                        mSmartRefreshLayoutComment.finishLoadMore(true);

                        // On the last page the layout shows its no-more-data state after the
                        // normal finish calls.
                        if (circleCommentListBean.getData().isLast()) {
                            mSmartRefreshLayoutComment.finishLoadMoreWithNoMoreData();
                        }

                    }
                });

    }

    /**
     * Handles the four bottom actions; sharing checks login inside share, while comment, collect
     * and delete check it here first.
     */
    @OnClick({R.id.id_ll_share, R.id.id_ll_comment, R.id.id_ll_collect,R.id.id_ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_share:
                share();
                break;
            case R.id.id_ll_comment:
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // "0" is sent as parentId for a comment on the post itself.
                    commentCircle("0");
                }
                break;
            case R.id.id_ll_collect:
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    collectCircle();
                }
                break;
            // Deleting the post always asks for confirmation; cancelling only dismisses the
            // dialog.
            case R.id.id_ll_delete:
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    //再次询问是否登陆
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        dialog.setContentTxt("是否删除此条圈子信息");
                        dialog.setYesTxt("马上删除");
                        dialog.setCureTxt("稍后再去");
                        dialog.setOnSureButtonClickListener(dialog1 -> {
                            dialog1.dismiss();
                            deleteCircle();
                        });
                        dialog.setOnCureButtonClickListener(Dialog::dismiss);
                        dialog.show();
                    }
                }
                break;
        }
    }
    /**
     * Does nothing until a successful details reply has set circleDetailsBean. Otherwise it passes
     * the share description, URL and title in a bundle and writes the static WXCallBack fields
     * detailsId and moduleType "5" before starting ShareActivity.
     */
    private void share() {
        if (circleDetailsBean == null) return;
        if (CheckLoginDialog.againJudgeLogin(this)) {

            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", circleDetailsBean.getData().getShareContent());
            bundle.putString("shareUrl", circleDetailsBean
                    .getData().getShareUrl());
            bundle.putString("shareTitle", circleDetailsBean
                    .getData().getShareTitle());

            WXCallBack.detailsId=circleDetailsBean
                    .getData().getId();
            WXCallBack.moduleType="5";

            UiManager.startActivity(CircleAdministrationDetailsActivity.this, ShareActivity.class, bundle);
        }
    }

    /**
     * Posts the circle id to the collect endpoint. A "000" reply only shows the server message;
     * other codes are ignored and a network error shows a toast.
     */
    private void collectCircle() {
        HashMap<String, String> params = new HashMap<>();
        params.put("circleId", circleId);

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/collect/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());

                        }
                    }
                });
    }

    /**
     * Posts the circle id as "ids" to the remove endpoint. On a "000" reply it shows the message,
     * finishes the activity and posts CircleRefreshBus(2, circleId); other codes are ignored.
     */
    private void deleteCircle() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", circleId);

        LogUtils.i(params.toString());

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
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
                            finish();
                            // finish() does not stop this method, so the event is still posted
                            // after it.
                            EventBus.getDefault().post(new CircleRefreshBus(2,circleId));
                        }
                    }
                });
    }

    /**
     * Opens a new comment popup anchored to the comment count with BOTTOM gravity; id becomes the
     * parentId of the new comment.
     */
    private void commentCircle(String id) {
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, str, pos) -> {

            // An empty or null text is rejected with a toast and the popup stays open.
            if ("".equals(str) || TextUtils.isEmpty(str)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
            } else {
                // The limit is inclusive: 50 characters are sent and 51 are rejected, again
                // leaving the popup open.
                if (str.length() > 50) {
                    ToastUtil.showShort(mActivity, "评论最多为50字！");
                } else {
                    // The request is sent and the popup closes straight away, without waiting for
                    // the reply.
                    comment(str,id);
                    mShowCommentPopupWindow.dismiss();
                }

            }

        });
        mShowCommentPopupWindow.show(mTvCommentNum, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Posts the circle id, text and parentId. A "000" reply shows the message and reloads page 0
     * with refresh set, so the new comment appears in a replaced list.
     */
    private void comment(String comment,String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("content", comment);
        params.put("parentId", id);

        LogUtils.i(params.toString());

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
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
                            page=0;
                            loadData();
                            refresh =true;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The left title image closes the screen; the second right image opens the status dialog.
        int id = v.getId();
        if (id == R.id.title_left_imageview) {
            finish();
        } else if (id == R.id.title_right_imageview2) {
            showDialog();
        }
    }

    /**
     * Words the confirmation from status, and reads status again when the user confirms, so the
     * branch taken matches the value at that moment.
     */
    private void showDialog() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("警告");

        LogUtils.i("status="+status);

        if(status==1) {
            dialog.setContentTxt("您将要屏蔽该条圈子，是否继续");
            dialog.setYesTxt("屏蔽");
        }else {
            dialog.setContentTxt("您将要启动该条圈子，是否继续");
            dialog.setYesTxt("启动");
        }


        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(dialog1 -> {
            dialog1.dismiss();
            LogUtils.i("status="+status);
            // Status 1 leads to shield; any other value leads to startUp.
            if (status == 1) {
                shield();
            }else
                startUp();
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }

    /**
     * Posts the circle id to the enable endpoint; errors are only logged. On "000", autoRefresh
     * triggers onRefresh, which reloads the details and comments so status and the icon update,
     * and CircleRefreshBus(3, circleId) is posted.
     */
    private void startUp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", circleId);

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/enable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                        if ("000".equals(baseBean.getCode())) {
                            mSmartRefreshLayoutComment.autoRefresh();
                            EventBus.getDefault().post(new CircleRefreshBus(3,circleId));
                        }


                    }
                });
    }

    /**
     * Same flow as startUp but against the disable endpoint: on "000" it triggers autoRefresh and
     * posts CircleRefreshBus(3, circleId), and errors are only logged.
     */
    private void shield() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", circleId);

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/disable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                        if ("000".equals(baseBean.getCode())) {
                            mSmartRefreshLayoutComment.autoRefresh();
                            EventBus.getDefault().post(new CircleRefreshBus(3,circleId));


                        }


                    }
                });
    }
}
