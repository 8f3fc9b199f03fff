/*
 * Binds the fragment's recycler view and refresh layout from its inflated view, and clears both
 * fields again on unbind.
 */
package com.tellalin.lathe.ui.fragment.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class CircleCollectFragment_ViewBinding implements Unbinder {
  private CircleCollectFragment target;

  public CircleCollectFragment_ViewBinding(CircleCollectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has a different type.
    target.mRecyclerViewCircleList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCircleList'", RecyclerView.class);
    target.mSmartRefreshLayoutCircleList = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayoutCircleList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CircleCollectFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCircleList = null;
    target.mSmartRefreshLayoutCircleList = null;
  }
}
