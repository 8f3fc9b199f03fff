/*
 * Binds each VideoBean to an in-list JCVideoPlayerStandard with thumbnail, title and poster name,
 * and shows either the collect star or the delete button. The mine flag is fixed at construction
 * and chooses which of the two appears.
 */
package com.tellalin.lathe.adapter.video;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.video.VideoBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * A video per row, played in place. Rows show the collect star, or on my own videos the delete
 * button.
 */
public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    private final boolean mine;

    public VideoAdapter(boolean mine) {
        super(R.layout.item_video);
        this.mine = mine;
        // Registering both ids delivers their taps as child clicks of BaseQuickAdapter; a view set
        // to GONE gets no taps.
        addChildClickViewIds(R.id.iv_video_collect, R.id.tv_video_delete);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean item) {
        JCVideoPlayerStandard player = holder.getView(R.id.jc_video);
        // setUp runs on every bind, so a recycled player takes this row's url and title.
        player.setUp(item.getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_LIST, item.getTitle());
        ImageLoaderManager.loadImage(getContext(), item.getVideoPic(), player.thumbImageView);
        holder.setText(R.id.tv_video_title, item.getTitle())
                .setText(R.id.tv_video_user, item.getUserName());
        ImageView collect = holder.getView(R.id.iv_video_collect);
        collect.setImageResource(item.isCollect() ? R.mipmap.icon_collection_true : R.mipmap.icon_collection_false);
        // Both visibilities are set on each bind because holders are reused; mine true shows only
        // delete, false only the star.
        collect.setVisibility(mine ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tv_video_delete).setVisibility(mine ? View.VISIBLE : View.GONE);
    }
}
