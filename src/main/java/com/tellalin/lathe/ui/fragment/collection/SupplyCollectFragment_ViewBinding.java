/*
 * Binds the two views that SupplyCollectFragment declares with @BindView. The constructor finds
 * the recycler view and the refresh layout by id in the inflated source view, casts them and
 * stores them in the fragment. unbind clears those fields and forgets the fragment, so the binding
 * can be cleared only once.
 */
package com.tellalin.lathe.ui.fragment.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class SupplyCollectFragment_ViewBinding implements Unbinder {
  private SupplyCollectFragment target;

  public SupplyCollectFragment_ViewBinding(SupplyCollectFragment target, View source) {
    this.target = target;

    // Both lookups are required; a layout missing either id, or holding a view of another type,
    // makes the constructor fail.
    target.mRecyclerViewSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_demand, "field 'mRecyclerViewSupplyDemand'", RecyclerView.class);
    target.mSmartRefreshLayoutSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_supply_demand, "field 'mSmartRefreshLayoutSupplyDemand'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SupplyCollectFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSupplyDemand = null;
    target.mSmartRefreshLayoutSupplyDemand = null;
  }
}
