// Stand-in for com.radish.framelibrary.utils.imageloader.GlideUtils (private library, served by no
// registry): circular and rounded image loads through Glide.
package com.radish.framelibrary.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void loadCircularImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(ImageLoaderManager.placeholder(imageView)).circleCrop().into(imageView);
    }

    /** Rounded corners of the given radius (px); the source is a URL or a resource id. */
    public static void loadImg(Context context, Object source, int radius, ImageView imageView) {
        ImageLoaderManager.loadRoundImage(context, source, imageView, radius);
    }
}
