// Stand-in for com.radish.framelibrary.banner.BannerAdapter (private library, served by no registry):
// gives BannerView one image page per item (a URL, file or resource id).
package com.radish.framelibrary.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class BannerAdapter {
    protected final Context context;
    protected final ImageView.ScaleType scaleType;
    protected final Object[] items;

    public BannerAdapter(Context context, Object[] items) {
        this(context, ImageView.ScaleType.CENTER_CROP, items);
    }

    public BannerAdapter(Context context, ImageView.ScaleType scaleType, Object[] items) {
        this.context = context;
        this.scaleType = scaleType;
        this.items = items == null ? new Object[0] : items;
    }

    public int getCount() {
        return items.length;
    }

    public Object getItem(int position) {
        return items[position];
    }

    /** The page shown for an item. */
    public View getView(int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        ImageLoaderManager.loadImage(context, getItem(position), imageView);
        return imageView;
    }
}
