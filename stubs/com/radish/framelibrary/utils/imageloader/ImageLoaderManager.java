// Stand-in for com.radish.framelibrary.utils.imageloader.ImageLoaderManager (private library, served
// by no registry): loads a URL, File or resource id into an ImageView through Glide.
package com.radish.framelibrary.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ImageLoaderManager {

    public static void loadImage(Context context, Object source, ImageView imageView) {
        Glide.with(context).load(source).into(imageView);
    }

    /** Center-cropped, with corners of the given radius (px). */
    public static void loadRoundImage(Context context, Object source, ImageView imageView, int radius) {
        Glide.with(context).load(source).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
