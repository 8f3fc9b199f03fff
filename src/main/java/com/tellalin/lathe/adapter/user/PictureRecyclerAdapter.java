/*
 * Shows a list of image URL strings in a RecyclerView, creating a PictureViewHolder from
 * item_layout_picture for every view type.
 */
package com.tellalin.lathe.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.lathe.R;

import java.util.List;

public class PictureRecyclerAdapter extends BaseRecyclerViewAdapter<PictureViewHolder, String> {

    public PictureRecyclerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The parent is passed for layout params, but attach is false, leaving attachment to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_picture, viewGroup, false);
        return new PictureViewHolder(view);
    }
}
