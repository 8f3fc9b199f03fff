/*
 * Attaches PersonalInfoActivity's inflated views to its fields when constructed and detaches them
 * in unbind. One debounced listener instance serves every click target, so onViewClicked gets the
 * clicked view and must branch on its id. Each clickable view is also held here, separate from the
 * activity's fields, so unbind can remove listeners after those fields are nulled. The views must
 * already be inflated when the constructor runs.
 */
package com.tellalin.lathe.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;
import com.tellalin.lathe.view.ClearWriteEditText;

/**
 * Wires PersonalInfoActivity's fields and its five click targets (avatar and its row, identity and
 * its row, the save button) to onViewClicked. The province/city/district texts are fields only: the
 * activity sets their listeners itself. unbind undoes this exactly once.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards marks the binding as cleared.
   */
  private PersonalInfoActivity target;

  /**
   * Held only by this binding, for removing listeners in unbind.
   */
  private View mLlHeadPortraitView;

  private View mIvHeadPortraitView;

  private View mTvIdentityView;

  private View mLlIdentityView;

  private View mBtnPreservationView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The activity form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Every listener forwards to the single onViewClicked, which branches on the view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // findRequiredView throws when the id is absent, and castView throws when the view is not the
    // stated type. Both messages name the field.
    view = Utils.findRequiredView(source, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait' and method 'onViewClicked'");
    target.mLlHeadPortrait = Utils.castView(view, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait'", LinearLayout.class);
    mLlHeadPortraitView = view;
    view.setOnClickListener(click);
    // The avatar image and its row are separate targets, each with its own listener and id.
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    mIvHeadPortraitView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.id_tv_identity, "field 'mTvIdentity' and method 'onViewClicked'");
    target.mTvIdentity = Utils.castView(view, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    mTvIdentityView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.id_ll_identity, "field 'mLlIdentity' and method 'onViewClicked'");
    target.mLlIdentity = Utils.castView(view, R.id.id_ll_identity, "field 'mLlIdentity'", LinearLayout.class);
    mLlIdentityView = view;
    view.setOnClickListener(click);
    // Text inputs are bound as fields only, and no click is routed for them.
    target.mEtSupplyInformation = Utils.findRequiredViewAsType(source, R.id.id_et_supply_information, "field 'mEtSupplyInformation'", ClearWriteEditText.class);
    target.mEtDemandInformation = Utils.findRequiredViewAsType(source, R.id.id_et_demand_information, "field 'mEtDemandInformation'", ClearWriteEditText.class);
    target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", ClearWriteEditText.class);
    target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.id_et_member_name, "field 'mEtMemberName'", ClearWriteEditText.class);
    target.mEtTelephone = Utils.findRequiredViewAsType(source, R.id.id_et_telephone, "field 'mEtTelephone'", ClearWriteEditText.class);
    target.etProduct = Utils.findRequiredViewAsType(source, R.id.etProduct, "field 'etProduct'", ClearWriteEditText.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    // The save button is only a click target; no field holds it.
    view = Utils.findRequiredView(source, R.id.id_btn_preservation, "method 'onViewClicked'");
    mBtnPreservationView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared.
    PersonalInfoActivity target = this.target;
    // A second unbind throws. Clearing target first makes any later call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned, from mLlHeadPortrait to mTvDistrict, is nulled here,
    // so a field added above must be added to this list too.
    target.mLlHeadPortrait = null;
    target.mIvHeadPortrait = null;
    target.mTvIdentity = null;
    target.mLlIdentity = null;
    target.mEtSupplyInformation = null;
    target.mEtDemandInformation = null;
    target.mEtCorporateName = null;
    target.mEtMemberName = null;
    target.mEtTelephone = null;
    target.etProduct = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;

    // Listeners are removed so the views stop holding the activity.
    mLlHeadPortraitView.setOnClickListener(null);
    mLlHeadPortraitView = null;
    mIvHeadPortraitView.setOnClickListener(null);
    mIvHeadPortraitView = null;
    mTvIdentityView.setOnClickListener(null);
    mTvIdentityView = null;
    mLlIdentityView.setOnClickListener(null);
    mLlIdentityView = null;
    // The save button's listener is removed like the others, though no activity field ever held
    // that view.
    mBtnPreservationView.setOnClickListener(null);
    mBtnPreservationView = null;
  }
}
