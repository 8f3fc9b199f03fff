package com.tellalin.lathe.adapter.circle;

import android.content.Context;

import com.tellalin.lathe.adapter.user.PictureRecyclerAdapter;

import java.util.ArrayList;

/**
 * The media grid of a circle post: pictures, with the video (if any) first.
 */
public class CirclePictureRecyclerAdapter extends PictureRecyclerAdapter {

    public CirclePictureRecyclerAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }
}
