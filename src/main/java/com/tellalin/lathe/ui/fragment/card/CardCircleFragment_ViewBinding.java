/*
 * Binds CardCircleFragment's two views: the constructor looks up the recycler view and the refresh
 * layout in the inflated view by id and stores them on the target, and unbind clears both fields.
 */
package com.tellalin.lathe.ui.fragment.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class CardCircleFragment_ViewBinding implements Unbinder {
    private CardCircleFragment target;

    public CardCircleFragment_ViewBinding(CardCircleFragment target, View source) {
        this.target = target;
        target.mRecyclerViewCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_card, "field 'mRecyclerViewCard'", RecyclerView.class);
        target.mSmartRefreshLayoutCard = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayoutCard'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CardCircleFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewCard = null;
        target.mSmartRefreshLayoutCard = null;
    }
}
