/*
 * Pages through a list of media URLs. Images appear in a zoomable PhotoView and videos in a
 * JCVideoPlayerStandard layout. instantiateItem picks the page type from FormatUtils.getFileType,
 * adds the view to the container and returns that same view as the page key. isViewFromObject then
 * matches it by identity, and destroyItem removes it. The adapter keeps a reference to the video
 * player it created most recently, so callers can reach it.
 */
package com.tellalin.lathe.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.lathe.R;
import com.tellalin.lathe.config.JGApplication;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ImagePreAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> stringList;

    /**
     * Overwritten each time a video page is instantiated, so it refers to the most recently
     * created video page, which is not necessarily the one on screen.
     */
    private JCVideoPlayerStandard jcVideoPlayerStandard;

    public ImagePreAdapter(Context context, List<String> urls) {
        this.mContext = context;
        this.stringList = urls;
    }

    @Override
    public int getCount() {
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String src = stringList.get(position);
        // Any type other than "video", including an unrecognised type, is treated as an image.
        if (!"video".equals(FormatUtils.getFileType(src))) {  //图片
            PhotoView imageView = new PhotoView(mContext);
            // A load failure is only printed and the page is still added, so the pager keeps a
            // view at every index.
            try {
                ImageLoaderManager.loadImage(mContext,stringList.get(position),imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(imageView);
            return imageView;
        }
        //视频
        JGApplication.getProxy(mContext).getProxyUrl(src);
        View inflates = LayoutInflater.from(mContext).inflate(R.layout.itemt_layout_vide_view, container, false);
        jcVideoPlayerStandard = inflates.findViewById(R.id.id_jzvd_std);
        // The title is left empty. The same URL is also passed to the image loader to fill the
        // player's thumbnail.
        jcVideoPlayerStandard.setUp(src, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        ImageLoaderManager.loadImage(mContext,stringList.get(position), jcVideoPlayerStandard.thumbImageView);
        container.addView(inflates);
        return inflates;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    public JCVideoPlayerStandard getJCVideoPlayerStandardView() {
        return jcVideoPlayerStandard;
    }
}
