/*
 * Looks up the list view and refresh layout in the inflated view for the supply fragment's fields,
 * and sets them back to null on unbind.
 */
package com.tellalin.lathe.ui.fragment.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class CardSupplyFragment_ViewBinding implements Unbinder {
  private CardSupplyFragment target;

  public CardSupplyFragment_ViewBinding(CardSupplyFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type makes this call throw, naming the field in its message.
    target.mRecyclerViewCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_card, "field 'mRecyclerViewCard'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CardSupplyFragment target = this.target;
    // Clearing target first makes any repeated unbind throw instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCard = null;
    target.mSmartRefreshLayout = null;
  }
}
