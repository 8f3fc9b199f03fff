/*
 * Finds each view of the release form in source, casts it to its declared type and stores it in
 * the matching field of the activity. Views that take a tap are also kept in this class's own
 * fields and get a debouncing listener. unbind uses those saved handles to remove the listeners
 * after it has nulled the activity's fields. The constructor must run before the activity reads
 * any bound field, and unbind may run only once per binding.
 */
package com.tellalin.lathe.ui.activity.demand;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;

/**
 * Binds the views of activity_supply_demand_release to this activity's fields and routes the
 * clicks of the pickers, the video slot and the release button to onViewClicked. unbind reverses
 * this once.
 */
public class DemandReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind checks for that to reject a second call.
   */
  private DemandReleaseActivity target;

  /**
   * Each view that carries a click listener is kept here as well as in the activity's field,
   * because unbind detaches the listeners after it has already nulled the activity's fields.
   */
  private View mTvModelView;

  private View mTvOldNewView;

  private View mIvVideoUrlView;

  private View mSelectProvinceTvView;

  private View mSelectCityTvView;

  private View mSelectCountyTvView;

  private View tvUnitView;

  private View mtvLayoutFormView;

  /**
   * The release button has no field on the activity, so this reference is the binding's only
   * handle for clearing its listener.
   */
  private View btnReleaseView;

  public DemandReleaseActivity_ViewBinding(DemandReleaseActivity target) {
    // The decor view is the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source only has to contain every id below. Each lookup is required, so an absent id or a view
   * of another type stops construction with an exception that carries the description string.
   */
  public DemandReleaseActivity_ViewBinding(final DemandReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The same reference serves as the field, the listener's view and the saved handle.
    view = Utils.findRequiredView(source, R.id.mTvModel, "field 'mTvModel' and method 'onViewClicked'");
    target.mTvModel = Utils.castView(view, R.id.mTvModel, "field 'mTvModel'", TextView.class);
    mTvModelView = view;
    // All clickable views share onViewClicked, which tells them apart by the view passed in. The
    // debouncing listener drops a tap that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtXingHao = Utils.findRequiredViewAsType(source, R.id.mEtXingHao, "field 'mEtXingHao'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_old_new, "field 'mTvOldNew' and method 'onViewClicked'");
    target.mTvOldNew = Utils.castView(view, R.id.id_tv_old_new, "field 'mTvOldNew'", TextView.class);
    mTvOldNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPinPai = Utils.findRequiredViewAsType(source, R.id.id_et_PinPai, "field 'mEtPinPai'", EditText.class);
    target.mEtSupplyDemandDetails = Utils.findRequiredViewAsType(source, R.id.id_et_supply_demand_details, "field 'mEtSupplyDemandDetails'", EditText.class);
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.id_et_contacts, "field 'mEtContacts'", EditText.class);
    target.mEtContactNumber = Utils.findRequiredViewAsType(source, R.id.id_et_contact_number, "field 'mEtContactNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    mIvVideoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.id_et_number, "field 'mEtNumber'", EditText.class);
    target.mEtPower = Utils.findRequiredViewAsType(source, R.id.id_et_power, "field 'mEtPower'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mSelectProvinceTv' and method 'onViewClicked'");
    target.mSelectProvinceTv = Utils.castView(view, R.id.id_tv_province, "field 'mSelectProvinceTv'", TextView.class);
    mSelectProvinceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mSelectCityTv' and method 'onViewClicked'");
    target.mSelectCityTv = Utils.castView(view, R.id.id_tv_city, "field 'mSelectCityTv'", TextView.class);
    mSelectCityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mSelectCountyTv' and method 'onViewClicked'");
    target.mSelectCountyTv = Utils.castView(view, R.id.id_tv_district, "field 'mSelectCountyTv'", TextView.class);
    mSelectCountyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLayoutForm, "field 'mtvLayoutForm' and method 'onViewClicked'");
    target.mtvLayoutForm = Utils.castView(view, R.id.mTvLayoutForm, "field 'mtvLayoutForm'", TextView.class);
    mtvLayoutFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is found only for its click, so the description names the method alone and no
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandReleaseActivity target = this.target;
    // Because target is cleared before any other work, a second unbind sees null and throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field views are nulled so the activity no longer holds references into the layout after
    // unbind.
    target.recyclerView = null;
    target.mEtTitle = null;
    target.mTvModel = null;
    target.mEtXingHao = null;
    target.mTvOldNew = null;
    target.mEtPinPai = null;
    target.mEtSupplyDemandDetails = null;
    target.mEtContacts = null;
    target.mEtContactNumber = null;
    target.mIvVideoUrl = null;
    target.mEtNumber = null;
    target.mEtPower = null;
    target.mSelectProvinceTv = null;
    target.mSelectCityTv = null;
    target.mSelectCountyTv = null;
    target.tvUnit = null;
    target.mtvLayoutForm = null;

    // Listeners are removed through the saved handles, since the activity's fields were just
    // cleared. This keeps a late tap from calling onViewClicked on an unbound activity.
    mTvModelView.setOnClickListener(null);
    mTvModelView = null;
    mTvOldNewView.setOnClickListener(null);
    mTvOldNewView = null;
    mIvVideoUrlView.setOnClickListener(null);
    mIvVideoUrlView = null;
    mSelectProvinceTvView.setOnClickListener(null);
    mSelectProvinceTvView = null;
    mSelectCityTvView.setOnClickListener(null);
    mSelectCityTvView = null;
    mSelectCountyTvView.setOnClickListener(null);
    mSelectCountyTvView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    mtvLayoutFormView.setOnClickListener(null);
    mtvLayoutFormView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
