/*
 * Feeds a banner with image addresses. Each page is a plain ImageView created in code that fills
 * its parent, and binding loads that position's string with Glide, cropped to rounded corners.
 */
package com.tellalin.lathe.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

    //构造方法，传入数据
    public ImageAdapter(List<String> mDatas) {
        // The list is handed to the banner base class, which supplies each entry as the data
        // argument of onBindView.
        super(mDatas);
    }

    //此方法用于初始化BannerViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为MATCH_PARENT，这个默认给的wrap_content，你的图片就会显示不出来
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Glide is tied to the item view's lifecycle, and the transform rounds the corners with a
        // radius of 10 pixels.
        Glide.with(holder.itemView)
                .load(data)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(holder.imageView);
    }


    /**
     * Holds the ImageView so binding can reach it without a lookup; it is the same object as
     * itemView.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
