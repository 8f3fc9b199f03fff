/*
 * Fetches a server list ten videos per request into a VideoAdapter inside a SmartRefreshLayout,
 * with page as the only paging state: pull-to-refresh resets it to 0, load-more adds one, and
 * getList replaces the rows for page 0 and appends them otherwise. Subclasses swap the list path,
 * title and mine() flag and may override onItemChildClick or collect. Row taps pass a double-click
 * guard and a login check before reaching onItemChildClick, and the row actions of these screens
 * go through post, which calls back only on the server's success code. Leaving the foreground
 * releases every video player.
 */
package com.tellalin.lathe.ui.activity.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.video.VideoAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.video.VideoBean;
import com.tellalin.lathe.entity.video.VideoListBean;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.view.TitleBuilderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import okhttp3.Call;

/**
 * 视频: the published videos, a page at a time, each played in its row; the star collects or
 * uncollects one. MyVideoActivity and VideoCollectActivity show other lists the same way.
 */
public class VideoActivity extends MyBaseActivity {

    /**
     * mRefresh and adapter are assigned only in initView; initListener, getList's callbacks and
     * every row action read them, so initView has to have run first.
     */
    protected SmartRefreshLayout mRefresh;
    protected VideoAdapter adapter;
    /**
     * Zero-based page index sent as the page parameter. refresh sets it to 0 and onLoadMore adds
     * one before each request.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_video_list;
    }

    /** The list's path. */
    protected String listUrl() {
        return InterfaceUrl.GET_VIDEO_LIST;
    }

    protected String title() {
        return "视频";
    }

    protected boolean mine() {
        return false;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mRefresh = findViewById(R.id.sm_video);
        RecyclerView rv = findViewById(R.id.rv_video);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // mine() is read only here, when the adapter is built, so a later change in its answer has
        // no effect on this list.
        adapter = new VideoAdapter(mine());
        rv.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setMiddleTitleText(title())
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        getList();
    }

    protected void refresh() {
        page = 0;
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(listUrl())).params(map);
        // The token header is added only when a token exists, so the list can also be fetched
        // while logged out.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.toString());
                // One request serves both gestures, so both refresh and load-more are finished as
                // failed. page is not rolled back here.
                mRefresh.finishRefresh(false);
                mRefresh.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("视频" + response);
                mRefresh.finishRefresh(true);
                mRefresh.finishLoadMore(true);
                VideoListBean bean = JSON.parseObject(response, VideoListBean.class);
                // A code other than "000" shows the server's message and keeps the current rows as
                // they are.
                if (!"000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    return;
                }
                // Example: after a pull-to-refresh, page is 0 and the ten returned rows replace
                // the list. After two load-more gestures, page is 2 and the next ten rows are
                // appended after the first twenty.
                if (page == 0) {
                    adapter.setNewInstance(bean.getData().getContent());
                } else {
                    adapter.addData(bean.getData().getContent());
                }
                // When the server marks this page as the last one, the layout is told there is no
                // more data to load.
                if (bean.getData().isLast()) {
                    mRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The click is dropped when it is a quick repeat, or when againJudgeLogin returns
            // false; otherwise the view and the row's bean go to onItemChildClick.
            if (!NoDoubleClickUtils.isDoubleClick() && CheckLoginDialog.againJudgeLogin(mActivity)) {
                onItemChildClick(view, adapter.getItem(position));
            }
        });
    }

    protected void onItemChildClick(View view, VideoBean item) {
        if (view.getId() == R.id.iv_video_collect) {
            collect(item);
        }
    }

    /** Collects the video, or uncollects it when it is collected already. */
    protected void collect(VideoBean item) {
        // The path follows the row's current isCollect flag. The flag flips only after the server
        // accepts, so a failed request leaves the star as it was.
        String path = item.isCollect() ? InterfaceUrl.VIDEO_COLLECT_CANCEL : InterfaceUrl.VIDEO_COLLECT_ADD;
        post(path, item, () -> {
            item.setCollect(!item.isCollect());
            // The position is looked up when the answer arrives rather than when the tap happened,
            // because the rows may have been replaced by a refresh in between.
            adapter.notifyItemChanged(adapter.getItemPosition(item));
        });
    }

    /** Posts videoId to path and runs done when the server agrees; its message is shown either way. */
    protected void post(String path, VideoBean item, Runnable done) {
        Map<String, String> map = new HashMap<>();
        // Only videoId is sent. Unlike getList, the token header is added unconditionally; the
        // callers here reach post only after the login check in initListener.
        map.put("videoId", item.getId());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(path))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; done never runs, so the caller's
                        // change to the list or row is skipped.
                        ToastUtil.showShort(mActivity, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        if ("000".equals(bean.getCode())) {
                            done.run();
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause keeps a video from playing on behind another screen.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true the player has handled the key, so the activity stays open;
        // otherwise the normal back handling runs.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
