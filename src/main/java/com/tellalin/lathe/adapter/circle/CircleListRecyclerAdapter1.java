package com.tellalin.lathe.adapter.circle;

import android.content.Context;

import com.tellalin.lathe.bus.CircleListBus;
import com.tellalin.lathe.entity.circle.CircleBean;

import java.util.List;

/**
 * Circle posts of the collected list and a business card: like CircleListRecyclerAdapter, but the
 * avatar opens nothing (those screens handle no CircleListBus type 6).
 */
public class CircleListRecyclerAdapter1 extends CircleListRecyclerAdapter {

    public CircleListRecyclerAdapter1(Context context, List<CircleBean> list) {
        super(context, list);
    }

    @Override
    protected CircleListBus userEvent(CircleBean entity) {
        return null;
    }
}
