/*
 * Binds MyCircleActivity's three view fields to their views by id and sets them back to null on
 * unbind.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class MyCircleActivity_ViewBinding implements Unbinder {
  private MyCircleActivity target;

  public MyCircleActivity_ViewBinding(MyCircleActivity target) {
    // With no view given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCircleActivity_ViewBinding(MyCircleActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.id_tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MyCircleActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTabLayout = null;
  }
}
