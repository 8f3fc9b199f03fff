/*
 * ButterKnife binding for MyOrderActivity1: it finds the recycler view and the refresh layout by
 * id under a root view and stores them in the activity's fields. The one-argument constructor uses
 * the window's decor view as that root. unbind nulls both fields and may be called only once.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class MyOrderActivity1_ViewBinding implements Unbinder {
  private MyOrderActivity1 target;

  public MyOrderActivity1_ViewBinding(MyOrderActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity1_ViewBinding(MyOrderActivity1 target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has a different type, so the layout
    // must contain both views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity1 target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
