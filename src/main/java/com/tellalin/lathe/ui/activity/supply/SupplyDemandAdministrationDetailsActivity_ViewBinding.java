/*
 * Uses ButterKnife to wire the administration detail screen's views into fields of the activity
 * and to send clicks from four views to its one onViewClicked handler. The constructor finds each
 * view by id under a root view and stores it on the target. It also keeps each clickable view in a
 * private field. unbind reverses this once: it clears the activity's fields and removes each
 * listener, and a second call throws.
 */
package com.tellalin.lathe.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.radish.framelibrary.banner.BannerView;
import com.tellalin.lathe.R;

public class SupplyDemandAdministrationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SupplyDemandAdministrationDetailsActivity target;

  /**
   * Each view field holds a view that was given a click listener. It is kept only so unbind can
   * remove that listener later.
   */
  private View view7f08020a;

  private View view7f0802bb;

  private View view7f080237;

  private View view7f080238;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set. Otherwise the required lookups below throw.
   */
  public SupplyDemandAdministrationDetailsActivity_ViewBinding(
      SupplyDemandAdministrationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandAdministrationDetailsActivity_ViewBinding(
      final SupplyDemandAdministrationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing under source or the view has another type. A layout without one of these ids
    // therefore fails here at bind time instead of later on a null field.
    target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
    target.mDtailContent = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_content, "field 'mDtailContent'", TextView.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
    target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
    target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
    target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
    target.mBannerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_banner_view_supply_demand, "field 'mBannerViewSupply'", BannerView.class);
    // This view is both a field and a click target. It is looked up once as a plain View, cast for
    // the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
    target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
    view7f08020a = view;
    // The listener is debounced, so a rapid repeat tap does not call the handler twice. It passes
    // the clicked view so the one shared onViewClicked can tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDetailNum = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_num, "field 'mTvDetailNum'", TextView.class);
    target.mTvClassification = Utils.findRequiredViewAsType(source, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.id_tv_grade, "field 'mTvGrade'", TextView.class);
    target.mLlDetailBottomSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_ll_detail_bottom_supply_demand, "field 'mLlDetailBottomSupplyDemand'", LinearLayout.class);
    // Only a listener is bound here; no field of the activity holds this view.
    view = Utils.findRequiredView(source, R.id.id_tv_phone, "method 'onViewClicked'");
    view7f0802bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "method 'onViewClicked'");
    view7f080237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "method 'onViewClicked'");
    view7f080238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandAdministrationDetailsActivity target = this.target;
    // The next line clears this.target, so a second unbind fails loudly here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDetailsTitle = null;
    target.mDtailContent = null;
    target.mTvContacts = null;
    target.mTvContactInformation = null;
    target.mTvCorporateName = null;
    target.mLlContact = null;
    target.mTvAddress = null;
    target.mTvTime = null;
    target.mBannerViewSupply = null;
    target.mIvShelterContact = null;
    target.mTvDetailNum = null;
    target.mTvClassification = null;
    target.mTvGrade = null;
    target.mLlDetailBottomSupplyDemand = null;

    // The anonymous listeners capture the activity, so detaching them removes the views'
    // references back to it before the stored views are dropped.
    view7f08020a.setOnClickListener(null);
    view7f08020a = null;
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f080237.setOnClickListener(null);
    view7f080237 = null;
    view7f080238.setOnClickListener(null);
    view7f080238 = null;
  }
}
