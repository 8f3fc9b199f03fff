/*
 * Binds SupplyDemandFragment's ten view fields from its layout and sends clicks on five views to
 * its onViewClicked method, then undoes both on unbind. Every lookup is required, so a missing id
 * or a wrong view type fails during binding. The clickable views are kept in fields so unbind can
 * remove their listeners. The fragment reference is cleared first, so a second unbind throws.
 */
package com.tellalin.lathe.ui.fragment.mine;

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

public class SupplyDemandFragment_ViewBinding implements Unbinder {
  private SupplyDemandFragment target;

  private View selectAreaView;

  private View searchView;

  private View selectClassifyView;

  private View oldNewDegreeView;

  private View releaseView;

  /**
   * The single view variable is reused for each clickable view. All five listeners pass the tapped
   * view to the same onViewClicked, which tells them apart by id.
   */
  public SupplyDemandFragment_ViewBinding(final SupplyDemandFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mRecyclerViewFuelSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_demand_supply, "field 'mRecyclerViewFuelSupplyDemand'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mTvAdvertisement = Utils.findRequiredViewAsType(source, R.id.id_tv_advertisement, "field 'mTvAdvertisement'", TextView.class);
    target.idIvOldNewDegree = Utils.findRequiredViewAsType(source, R.id.idIvOldNewDegree, "field 'idIvOldNewDegree'", ImageView.class);
    target.idTvOldNewDegree = Utils.findRequiredViewAsType(source, R.id.idTvOldNewDegree, "field 'idTvOldNewDegree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    selectAreaView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, on top of the fragment's own NoDoubleClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSearch, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
    selectClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idRlOldNewDegree, "method 'onViewClicked'");
    oldNewDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerViewFuelSupplyDemand = null;
    target.mSmartRefreshLayout = null;
    target.mClassifyNameTv = null;
    target.mClassifyIv = null;
    target.mAreaIv = null;
    target.mAreaNameTv = null;
    target.mTvAdvertisement = null;
    target.idIvOldNewDegree = null;
    target.idTvOldNewDegree = null;

    // Removing the listeners stops these views from calling onViewClicked on a fragment whose view
    // fields are now null.
    selectAreaView.setOnClickListener(null);
    selectAreaView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    selectClassifyView.setOnClickListener(null);
    selectClassifyView = null;
    oldNewDegreeView.setOnClickListener(null);
    oldNewDegreeView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
