/*
 * Wires `CompanyDetailsListActivity` to its layout: it assigns the five annotated view fields from
 * a source view and routes clicks on the area row and the search text to `onViewClicked`. `unbind`
 * clears those fields and listeners, and it can run only once per binding.
 */
package com.tellalin.lathe.ui.activity.businesscard;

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

public class CompanyDetailsListActivity_ViewBinding implements Unbinder {
  private CompanyDetailsListActivity target;

  /**
   * The clickable views are kept so that `unbind` can detach their listeners after the target's
   * fields are nulled.
   */
  private View rlSelectAreaView;

  private View searchView;

  public CompanyDetailsListActivity_ViewBinding(CompanyDetailsListActivity target) {
    // With only an activity, the whole window's decor view is the source searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailsListActivity_ViewBinding(final CompanyDetailsListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing or the view has the
    // wrong type, so a layout change surfaces as soon as the activity binds.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.smRefresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'smRefresh'", SmartRefreshLayout.class);
    target.id_et_search = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'id_et_search'", ClearWriteEditText.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    rlSelectAreaView = view;
    // Debounced listeners forward to the single `onViewClicked`, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDetailsListActivity target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.smRefresh = null;
    target.id_et_search = null;
    target.mAreaNameTv = null;
    target.mAreaIv = null;

    rlSelectAreaView.setOnClickListener(null);
    rlSelectAreaView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
