/*
 * Looks up the five views an OfferFragment needs from its inflated layout, writes them into the
 * fragment's fields, and clears those fields again on unbind. Each lookup is required, so a
 * missing id or a view of the wrong type fails at once during construction rather than later when
 * the fragment uses the field.
 */
package com.tellalin.lathe.ui.fragment.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;
import com.tellalin.lathe.view.ClearWriteEditText;

public class OfferFragment_ViewBinding implements Unbinder {
  private OfferFragment target;

  public OfferFragment_ViewBinding(OfferFragment target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mGridViewClassification = Utils.findRequiredViewAsType(source, R.id.id_grid_view_classification, "field 'mGridViewClassification'", GridView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OfferFragment target = this.target;
    // The target reference is nulled on the first call, so a second unbind throws instead of
    // silently clearing fields on a fragment that may already be rebound; callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerViewOffer = null;
    target.mSmartRefreshLayout = null;
    target.mGridViewClassification = null;
    target.rlSearch = null;
  }
}
