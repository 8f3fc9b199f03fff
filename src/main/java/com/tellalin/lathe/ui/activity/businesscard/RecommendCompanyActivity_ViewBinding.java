/*
 * Wires the activity's layout to its fields and click handler. The constructor looks up seven
 * required views by id and stores them, cast, in the activity's fields, then attaches debouncing
 * click listeners to four views that all forward to onViewClicked. It keeps references to those
 * four views so unbind can detach the listeners and clear every field; after that, a second unbind
 * throws.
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

public class RecommendCompanyActivity_ViewBinding implements Unbinder {
  private RecommendCompanyActivity target;

  private View rlSearchView;

  private View idRlSelectIdentityView;

  private View idRlSelectAreaView;

  private View titleLeftImageviewView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public RecommendCompanyActivity_ViewBinding(RecommendCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendCompanyActivity_ViewBinding(final RecommendCompanyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has another type; the
    // quoted field name goes into that error message.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
    target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    // The local view is reused for each clickable view, and each one is also kept in its own field
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rlSearch, "method 'onViewClicked'");
    rlSearchView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked, on
    // top of the NoDoubleClickUtils checks inside it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
    idRlSelectIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    idRlSelectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onViewClicked'");
    titleLeftImageviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendCompanyActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.smart = null;
    target.mEtSearch = null;
    target.mIdentityNameTv = null;
    target.mIdentityIv = null;
    target.mAreaNameTv = null;
    target.mAreaIv = null;

    // Each listener is removed before its view field is cleared, so the views stop holding
    // listeners that reference the activity.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    idRlSelectIdentityView.setOnClickListener(null);
    idRlSelectIdentityView = null;
    idRlSelectAreaView.setOnClickListener(null);
    idRlSelectAreaView = null;
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;
  }
}
