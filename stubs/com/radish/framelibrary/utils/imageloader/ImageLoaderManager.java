// Stand-in for com.radish.framelibrary.utils.imageloader.ImageLoaderManager (private library, served
// by no registry): loads a URL, File or resource id into an ImageView through Glide.
package com.radish.framelibrary.utils.imageloader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Map;
import java.util.WeakHashMap;

public class ImageLoaderManager {

    /** The picture each view had before its first load, e.g. the one its layout gives. */
    private static final Map<ImageView, Drawable> OWN_PICTURES = new WeakHashMap<>();

    public static void loadImage(Context context, Object source, ImageView imageView) {
        Glide.with(context).load(source).placeholder(placeholder(imageView)).into(imageView);
    }

    /** Center-cropped, with corners of the given radius (px). */
    public static void loadRoundImage(Context context, Object source, ImageView imageView, int radius) {
        Glide.with(context).load(source).placeholder(placeholder(imageView))
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /**
     * What the view shows while loading and where the address is empty or fails to load: its own
     * picture from before its first load, or else plain grey.
     */
    static Drawable placeholder(ImageView imageView) {
        if (!OWN_PICTURES.containsKey(imageView)) {
            OWN_PICTURES.put(imageView, imageView.getDrawable());
        }
        Drawable own = OWN_PICTURES.get(imageView);
        return own != null ? own : new ColorDrawable(Color.LTGRAY);
    }
}
