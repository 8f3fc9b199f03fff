/*
 * Wires a SupplyDemandReleaseActivity to its layout through ButterKnife. The constructor finds
 * each required view under a root view, assigns typed references into the activity's fields, and
 * gives nine views a debouncing click listener. Each of those listeners calls the activity's one
 * onViewClicked(View). Those nine views are also held here untyped so that unbind can remove their
 * listeners. unbind may be called only once, and it clears the references in both directions.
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

public class SupplyDemandReleaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a later unbind uses that to detect the
   * repeat.
   */
  private SupplyDemandReleaseActivity target;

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
   * Uses the window's decor view as the search root, so ids are found anywhere in the window.
   */
  public SupplyDemandReleaseActivity_ViewBinding(SupplyDemandReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView throw IllegalStateException, with the quoted field or method in
   * the message, when an id is missing or has the wrong view type. A layout edit that breaks one
   * of these ids therefore fails here, at bind time.
   */
  public SupplyDemandReleaseActivity_ViewBinding(final SupplyDemandReleaseActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    // The view is looked up once and serves two roles: cast to TextView for the activity's field,
    // and stored untyped in mTvModelView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.mTvModel, "field 'mTvModel' and method 'onViewClicked'");
    target.mTvModel = Utils.castView(view, R.id.mTvModel, "field 'mTvModel'", TextView.class);
    mTvModelView = view;
    // All listeners call the same onViewClicked(View), so the activity has to branch on v.getId().
    // The debouncing base class ignores rapid repeated clicks.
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
    // The view with id id_tv_district lands in the field mSelectCountyTv; the id and the field
    // name differ.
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
    // Only the click is bound for the release button, so the activity holds no field for it.
    // btnReleaseView is kept solely so unbind can detach this listener.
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
    SupplyDemandReleaseActivity target = this.target;
    // Because this.target is nulled right after this check, calling unbind twice throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields keeps the activity from holding the views after unbind.
    // Later reads of these fields return null.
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

    // Each listener captures target, so detaching all nine breaks the path from the views back to
    // the activity. The untyped view copies are then dropped too.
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
