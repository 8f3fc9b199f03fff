package com.tellalin.lathe.adapter.circle;

import android.content.Context;

import com.tellalin.lathe.bus.CircleListBus;
import com.tellalin.lathe.entity.circle.CircleBean;

import java.util.List;

/**
 * The administrator's circle list: every post can be deleted, the poster dialled (CircleListBus
 * type 5) and its state is shown; the avatar posts type 6 with the post, as that screen reads it.
 */
public class CircleAdministrationListRecyclerAdapter extends CircleListRecyclerAdapter {

    public CircleAdministrationListRecyclerAdapter(Context context, List<CircleBean> list) {
        super(context, list);
    }

    @Override
    protected CircleListBus userEvent(CircleBean entity) {
        return new CircleListBus(entity, CircleListBus.CIRCLE_GET_USER_INFO);
    }

    @Override
    protected boolean canDelete(CircleBean entity) {
        return true;
    }

    @Override
    protected boolean administration() {
        return true;
    }
}
