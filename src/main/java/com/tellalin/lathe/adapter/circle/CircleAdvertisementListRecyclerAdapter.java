/*
 * Turns a list of AdvertisementBean into rows that are nothing but a picture, and hands a tapped
 * row's ad to AdClickUitls. onCreateViewHolder inflates the row, setEntityView loads the ad's pic
 * into it, and the constructor's item click listener picks the ad by the tapped position.
 */
package com.tellalin.lathe.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.advertisement.AdvertisementBean;
import com.tellalin.lathe.utlis.AdClickUitls;

import java.util.List;

/**
 * The ads above the circle feed: each shows its picture and a tap opens its link.
 */
public class CircleAdvertisementListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleAdvertisementListRecyclerAdapter.AdViewHolder, AdvertisementBean> {

    public CircleAdvertisementListRecyclerAdapter(Context context, List<AdvertisementBean> list) {
        super(context, list);
        // The lambda reads the list passed here at tap time, indexed by the tapped position, so
        // items added to that same list object later are reached too.
        setOnItemClickListener((view, position) -> AdClickUitls.AdvertisementBean(context, list.get(position)));
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_circle_ad, parent, false));
    }

    public class AdViewHolder extends BaseRecyclerViewHolder<AdvertisementBean> {

        public AdViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setEntityView(AdvertisementBean entity) {
            // itemView itself is cast to ImageView, so the root of item_layout_circle_ad must be
            // an ImageView, or this throws ClassCastException.
            ImageLoaderManager.loadImage(context, entity.getPic(), (ImageView) itemView);
        }
    }
}
