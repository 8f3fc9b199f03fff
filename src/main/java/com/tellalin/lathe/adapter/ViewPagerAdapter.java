/*
 * Pages through a list of images in zoomable PhotoViews. Each page is inflated when the pager asks
 * for it and loaded from the web or the local file system, depending on the string. The page is
 * then added to the container and returned as its own key, which isViewFromObject checks by
 * identity, and destroyItem removes that same view.
 */
package com.tellalin.lathe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.tellalin.lathe.R;

import java.io.File;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imgList;

    public ViewPagerAdapter(Context context, List<String> imgList) {
        super();
        this.context = context;
        // The list is kept by reference, so after changing it the caller has to call
        // notifyDataSetChanged for the pager to see the new count.
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(R.layout.view_pager_img);
        PhotoView imageView = view.findViewById(R.id.img_iv);
        // 网络地址直接加载，否则按本地文件加载
        if (imgList.get(position).startsWith("http") || imgList.get(position).startsWith("https")) {
            Glide.with(context).load(imgList.get(position)).into(imageView);
        } else {
            Glide.with(context).load(new File(imgList.get(position))).into(imageView);
        }

        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
        // keeping stale ones.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private View getItemView(int layoutId) {
        // Inflated without a parent; instantiateItem adds it to the container itself.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }
}
