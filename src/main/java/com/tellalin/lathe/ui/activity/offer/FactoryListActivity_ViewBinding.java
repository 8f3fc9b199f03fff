/*
 * Connects FactoryListActivity's annotated view fields and its area-selector click handler to
 * views in its layout, and undoes that on unbind. The one-argument constructor searches the
 * window's decor view. unbind clears every bound field, detaches the click listener, and may be
 * called only once.
 */
package com.tellalin.lathe.ui.activity.offer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;
import com.tellalin.lathe.view.ClearWriteEditText;

public class FactoryListActivity_ViewBinding implements Unbinder {
  private FactoryListActivity target;

  /**
   * Keeps the select-area row so unbind can remove the listener attached to it.
   */
  private View view7f080264;

  public FactoryListActivity_ViewBinding(FactoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FactoryListActivity_ViewBinding(final FactoryListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or a wrong type fails here instead of leaving a null
    // field.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlListSearch = Utils.findRequiredViewAsType(source, R.id.id_ll_list_search, "field 'mLlListSearch'", LinearLayout.class);
    target.mRecyclerViewManufactorList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_factory_list, "field 'mRecyclerViewManufactorList'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    view7f080264 = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // onViewClicked, on top of the activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FactoryListActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvAddress = null;
    target.mLlListSearch = null;
    target.mRecyclerViewManufactorList = null;
    target.mSmartRefreshLayout = null;

    view7f080264.setOnClickListener(null);
    view7f080264 = null;
  }
}
