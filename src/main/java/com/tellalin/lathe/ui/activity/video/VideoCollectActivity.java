package com.tellalin.lathe.ui.activity.video;

import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.video.VideoBean;

/**
 * 视频收藏: the videos I collected; uncollecting one takes it off the list.
 */
public class VideoCollectActivity extends VideoActivity {

    @Override
    protected String listUrl() {
        return InterfaceUrl.GET_COLLECT_VIDEO_LIST;
    }

    @Override
    protected String title() {
        return "视频收藏";
    }

    @Override
    protected void collect(VideoBean item) {
        post(InterfaceUrl.VIDEO_COLLECT_CANCEL, item, () -> adapter.remove(item));
    }
}
