/*
 * Attaches MyDemandListActivity's recycler view, refresh layout and tab layout to views in its
 * content, and clears those fields again on unbind.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class MyDemandListActivity_ViewBinding implements Unbinder {
  private MyDemandListActivity target;

  public MyDemandListActivity_ViewBinding(MyDemandListActivity target) {
    // With no explicit root, the lookups search the activity window's decor view, which holds the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyDemandListActivity_ViewBinding(MyDemandListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so a layout change shows up at bind time.
    target.mRecyclerViewMyDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_my_demand, "field 'mRecyclerViewMyDemand'", RecyclerView.class);
    target.mSmartRefreshLayoutMyDemand = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_my_demand, "field 'mSmartRefreshLayoutMyDemand'", SmartRefreshLayout.class);
    target.mTabSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_tab_supply_demand, "field 'mTabSupplyDemand'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MyDemandListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewMyDemand = null;
    target.mSmartRefreshLayoutMyDemand = null;
    target.mTabSupplyDemand = null;
  }
}
