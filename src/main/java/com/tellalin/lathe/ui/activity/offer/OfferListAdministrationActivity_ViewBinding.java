/*
 * Connects OfferListAdministrationActivity's annotated fields and its click handler to views in
 * its layout. The constructor looks up each view by id under the given root and stores it in the
 * activity's field. It also routes clicks on the status-selector row through a
 * DebouncingOnClickListener to onViewClicked. unbind reverses this by nulling the fields and
 * removing the listener, and a second call throws because target is already cleared.
 */
package com.tellalin.lathe.ui.activity.offer;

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

public class OfferListAdministrationActivity_ViewBinding implements Unbinder {
  private OfferListAdministrationActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed on this view.
   */
  private View selectionStateView;

  public OfferListAdministrationActivity_ViewBinding(OfferListAdministrationActivity target) {
    // With no explicit root, the activity's window decor view is searched, so the content view has
    // to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OfferListAdministrationActivity_ViewBinding(final OfferListAdministrationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted string
    // names the field or method in that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mTvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_tv_select_selection_state, "field 'mTvSelectSelectionState'", TextView.class);
    target.mIvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_iv_select_selection_state, "field 'mIvSelectSelectionState'", ImageView.class);
    target.mRecyclerViewOfferAdministration = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer_administration, "field 'mRecyclerViewOfferAdministration'", RecyclerView.class);
    target.mSmartRefreshLayoutOfferAdministration = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer_administration, "field 'mSmartRefreshLayoutOfferAdministration'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_rl_select_selection_state, "method 'onViewClicked'");
    selectionStateView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OfferListAdministrationActivity target = this.target;
    // target doubles as the bound marker: it is cleared first, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSelectSelectionState = null;
    target.mIvSelectSelectionState = null;
    target.mRecyclerViewOfferAdministration = null;
    target.mSmartRefreshLayoutOfferAdministration = null;

    selectionStateView.setOnClickListener(null);
    selectionStateView = null;
  }
}
