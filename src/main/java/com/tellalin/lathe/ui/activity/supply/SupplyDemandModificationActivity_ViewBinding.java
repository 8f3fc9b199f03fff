/*
 * Wires a SupplyDemandModificationActivity to its layout through ButterKnife. The constructor
 * looks up each required view under a root view, stores typed references in the activity's fields,
 * and attaches a debouncing click listener to nine of those views. All nine listeners call the
 * activity's single onViewClicked(View). The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners later. unbind may run only once; it clears the
 * references held on both sides.
 */
package com.tellalin.lathe.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;

public class SupplyDemandModificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private SupplyDemandModificationActivity target;

  private View mTvModelView;

  private View mTvOldNewView;

  private View mTvLayoutFormView;

  private View mSelectProvinceTvView;

  private View mSelectCityTvView;

  private View mSelectCountyTvView;

  private View mIvVideoUrlView;

  private View tvUnitView;

  private View btnReleaseView;

  /**
   * Binds against the window's decor view, so each id is searched across the whole window rather
   * than only the content layout.
   */
  public SupplyDemandModificationActivity_ViewBinding(SupplyDemandModificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the field or method, when the id is absent
   * under source. castView throws likewise when the view has another type. So a layout change that
   * drops or retypes one of these ids fails at bind time instead of leaving a null field.
   */
  public SupplyDemandModificationActivity_ViewBinding(final SupplyDemandModificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    // This view is both a field and a click source. It is found once, cast for the activity's
    // field, and kept untyped in mTvModelView for unbind.
    view = Utils.findRequiredView(source, R.id.mTvModel, "field 'mTvModel' and method 'onViewClicked'");
    target.mTvModel = Utils.castView(view, R.id.mTvModel, "field 'mTvModel'", TextView.class);
    mTvModelView = view;
    // Every listener here forwards to the same onViewClicked(View), so the activity must tell the
    // sources apart by v.getId(). The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPinPai = Utils.findRequiredViewAsType(source, R.id.id_et_PinPai, "field 'mEtPinPai'", EditText.class);
    target.mEtXingHao = Utils.findRequiredViewAsType(source, R.id.mEtXingHao, "field 'mEtXingHao'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_old_new, "field 'mTvOldNew' and method 'onViewClicked'");
    target.mTvOldNew = Utils.castView(view, R.id.id_tv_old_new, "field 'mTvOldNew'", TextView.class);
    mTvOldNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.id_et_number, "field 'mEtNumber'", EditText.class);
    target.mEtPower = Utils.findRequiredViewAsType(source, R.id.id_et_power, "field 'mEtPower'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvLayoutForm, "field 'mtvLayoutForm' and method 'onViewClicked'");
    target.mtvLayoutForm = Utils.castView(view, R.id.mTvLayoutForm, "field 'mtvLayoutForm'", TextView.class);
    mTvLayoutFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSupplyDemandDetails = Utils.findRequiredViewAsType(source, R.id.id_et_supply_demand_details, "field 'mEtSupplyDemandDetails'", EditText.class);
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.id_et_contacts, "field 'mEtContacts'", EditText.class);
    target.mEtContactNumber = Utils.findRequiredViewAsType(source, R.id.id_et_contact_number, "field 'mEtContactNumber'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mSelectProvinceTv' and method 'onViewClicked'");
    target.mSelectProvinceTv = Utils.castView(view, R.id.id_tv_province, "field 'mSelectProvinceTv'", TextView.class);
    mSelectProvinceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mSelectCityTv' and method 'onViewClicked'");
    target.mSelectCityTv = Utils.castView(view, R.id.id_tv_city, "field 'mSelectCityTv'", TextView.class);
    mSelectCityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id here is id_tv_district but the field is mSelectCountyTv, so search by the id when
    // tracing this view in the layout.
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mSelectCountyTv' and method 'onViewClicked'");
    target.mSelectCountyTv = Utils.castView(view, R.id.id_tv_district, "field 'mSelectCountyTv'", TextView.class);
    mSelectCountyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    mIvVideoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The release button is bound only for its click, so the activity has no field for it.
    // btnReleaseView is the only reference kept, and it exists so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandModificationActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // lives on. Any code that reads these fields after unbind sees null.
    target.mEtTitle = null;
    target.mTvModel = null;
    target.mEtPinPai = null;
    target.mEtXingHao = null;
    target.mTvOldNew = null;
    target.mEtNumber = null;
    target.mEtPower = null;
    target.mtvLayoutForm = null;
    target.mEtSupplyDemandDetails = null;
    target.mEtContacts = null;
    target.mEtContactNumber = null;
    target.recyclerView = null;
    target.mSelectProvinceTv = null;
    target.mSelectCityTv = null;
    target.mSelectCountyTv = null;
    target.mIvVideoUrl = null;
    target.tvUnit = null;

    // The anonymous listeners capture target, so removing them breaks the link from each view back
    // to the activity. Each of the nine click views set up in the constructor is cleared here, and
    // its untyped copy is dropped.
    mTvModelView.setOnClickListener(null);
    mTvModelView = null;
    mTvOldNewView.setOnClickListener(null);
    mTvOldNewView = null;
    mTvLayoutFormView.setOnClickListener(null);
    mTvLayoutFormView = null;
    mSelectProvinceTvView.setOnClickListener(null);
    mSelectProvinceTvView = null;
    mSelectCityTvView.setOnClickListener(null);
    mSelectCityTvView = null;
    mSelectCountyTvView.setOnClickListener(null);
    mSelectCountyTvView = null;
    mIvVideoUrlView.setOnClickListener(null);
    mIvVideoUrlView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
