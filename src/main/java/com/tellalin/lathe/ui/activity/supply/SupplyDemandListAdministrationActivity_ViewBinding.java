/*
 * Binds the activity's views and filter-bar clicks by resource id and clears them again in unbind.
 * The two-argument constructor finds nine required views under the given root and stores them in
 * the activity's fields. It then attaches debouncing click listeners to three filter bars, all
 * forwarding to onViewClicked. unbind nulls those fields and detaches the listeners, and a second
 * call throws.
 */
package com.tellalin.lathe.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;
import com.tellalin.lathe.view.ClearWriteEditText;

public class SupplyDemandListAdministrationActivity_ViewBinding implements Unbinder {
  private SupplyDemandListAdministrationActivity target;

  /**
   * The three bar views are kept so unbind can remove their listeners.
   */
  private View view7f080268;

  private View view7f080267;

  private View view7f080265;

  public SupplyDemandListAdministrationActivity_ViewBinding(
      SupplyDemandListAdministrationActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandListAdministrationActivity_ViewBinding(
      final SupplyDemandListAdministrationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the string
    // names the field in that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mTvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_tv_select_selection_state, "field 'mTvSelectSelectionState'", TextView.class);
    target.mIvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_iv_select_selection_state, "field 'mIvSelectSelectionState'", ImageView.class);
    target.mRecyclerViewSupplySeekAdministration = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_seek_administration, "field 'mRecyclerViewSupplySeekAdministration'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvSelectType = Utils.findRequiredViewAsType(source, R.id.id_tv_select_type, "field 'mTvSelectType'", TextView.class);
    target.mIvSelectType = Utils.findRequiredViewAsType(source, R.id.id_iv_select_type, "field 'mIvSelectType'", ImageView.class);
    target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_select_type, "method 'onViewClicked'");
    view7f080268 = view;
    // DebouncingOnClickListener drops clicks that come too close together. The clicked view is
    // passed on so its id selects which popup to toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_selection_state, "method 'onViewClicked'");
    view7f080267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
    view7f080265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and then nulled first, so a second unbind finds null and throws instead of
    // clearing twice.
    SupplyDemandListAdministrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSelectSelectionState = null;
    target.mIvSelectSelectionState = null;
    target.mRecyclerViewSupplySeekAdministration = null;
    target.mSmartRefreshLayout = null;
    target.mTvSelectType = null;
    target.mIvSelectType = null;
    target.mClassifyNameTv = null;
    target.mClassifyIv = null;

    // Removing the listeners stops the bar views from keeping references to the activity.
    view7f080268.setOnClickListener(null);
    view7f080268 = null;
    view7f080267.setOnClickListener(null);
    view7f080267 = null;
    view7f080265.setOnClickListener(null);
    view7f080265 = null;
  }
}
