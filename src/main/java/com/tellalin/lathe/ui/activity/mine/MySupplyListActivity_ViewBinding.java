/*
 * Binds the three annotated view fields of MySupplyListActivity. The constructor looks up each
 * view by id under the given root; the one-argument form uses the window's decor view. The lookup
 * fails if a view is missing or has the wrong type. unbind clears the fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class MySupplyListActivity_ViewBinding implements Unbinder {
  private MySupplyListActivity target;

  @UiThread
  public MySupplyListActivity_ViewBinding(MySupplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySupplyListActivity_ViewBinding(MySupplyListActivity target, View source) {
    this.target = target;

    target.mRecyclerViewMySupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply, "field 'mRecyclerViewMySupply'", RecyclerView.class);
    target.mSmartRefreshLayoutMySupply = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_supply, "field 'mSmartRefreshLayoutMySupply'", SmartRefreshLayout.class);
    target.mTabSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_tab_supply_demand, "field 'mTabSupplyDemand'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySupplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewMySupply = null;
    target.mSmartRefreshLayoutMySupply = null;
    target.mTabSupplyDemand = null;
  }
}
