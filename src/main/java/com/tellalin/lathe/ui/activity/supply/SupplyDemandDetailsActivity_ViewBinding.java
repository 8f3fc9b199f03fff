/*
 * Uses ButterKnife to bind the supply and demand detail screen: 18 of the activity's fields get
 * views, and clicks from 10 views go to its single onViewClicked method. The constructor resolves
 * every id under a root view in a fixed order. Any missing or mistyped view makes it throw before
 * the rest of the views are bound. Each clickable view is kept in a private field whose only
 * reader is unbind. unbind must follow a successful bind exactly once: it nulls the target's
 * fields, detaches each listener and releases the held views.
 */
package com.tellalin.lathe.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.radish.framelibrary.banner.BannerView;
import com.tellalin.lathe.R;

public class SupplyDemandDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. It is set to null on unbind, which marks the binding as cleared.
   */
  private SupplyDemandDetailsActivity target;

  /**
   * Each of these ten view fields holds one click target, kept only so unbind can detach its
   * listener.
   */
  private View view7f0802bb;

  private View view7f08020a;

  private View view7f08044e;

  private View view7f0802b3;

  private View view7f080237;

  private View view7f080238;

  private View view7f080234;

  private View view7f080449;

  private View view7f080444;

  private View view7f08044a;

  /**
   * Uses the window's decor view as the search root, so this constructor works only after the
   * activity's layout has been inflated into the window.
   */
  public SupplyDemandDetailsActivity_ViewBinding(SupplyDemandDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandDetailsActivity_ViewBinding(final SupplyDemandDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field name if the id is
    // absent or the view is not the expected class. This makes layout mismatches fail at bind
    // time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
    target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
    // The phone view is both a field and a click target. It is found once, cast to TextView for
    // mTvPhone, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    view7f0802bb = view;
    // The debounced listener drops rapid repeat taps and forwards the tapped view, so the shared
    // handler can tell which of the ten views was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
    target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
    target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply, "field 'mRecyclerViewSupply'", RecyclerView.class);
    target.mBannerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_banner_view_supply_demand, "field 'mBannerViewSupply'", BannerView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
    // Assigned without castView, so any view type under this id is accepted here; the other fields
    // are type-checked.
    target.mIvShelterContact = view;
    view7f08020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlDetailBottomSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_ll_detail_bottom_supply_demand, "field 'mLlDetailBottomSupplyDemand'", LinearLayout.class);
    target.id_ll_no_mine = Utils.findRequiredViewAsType(source, R.id.id_ll_no_mine, "field 'id_ll_no_mine'", LinearLayout.class);
    target.ivShouCang = Utils.findRequiredViewAsType(source, R.id.ivShouCang, "field 'ivShouCang'", ImageView.class);
    target.mLlSupplyDemandRecommendation = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_recommendation, "field 'mLlSupplyDemandRecommendation'", LinearLayout.class);
    target.mTvMoreCollection = Utils.findRequiredViewAsType(source, R.id.mTvMoreCollection, "field 'mTvMoreCollection'", TextView.class);
    // From here on, each view gets a listener only. None of them is stored on the activity, so
    // only the private fields below keep them reachable.
    view = Utils.findRequiredView(source, R.id.rl_go_back, "method 'onViewClicked'");
    view7f08044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_more_report, "method 'onViewClicked'");
    view7f0802b3 = view;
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
    view = Utils.findRequiredView(source, R.id.id_ll_share, "method 'onViewClicked'");
    view7f080234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShare, "method 'onViewClicked'");
    view7f080449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlKeFu, "method 'onViewClicked'");
    view7f080444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The favorite-toggle container is clickable, while the icon inside it, ivShouCang, was bound
    // above as a separate field.
    view = Utils.findRequiredView(source, R.id.rlShouCang, "method 'onViewClicked'");
    view7f08044a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandDetailsActivity target = this.target;
    // this.target is nulled on the next line, so calling unbind a second time always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's view references. Code that reads them after
    // unbind gets null.
    target.tvTitle = null;
    target.mTvDetailsTitle = null;
    target.mTvAddress = null;
    target.mTvTime = null;
    target.mRecyclerView = null;
    target.mTvContacts = null;
    target.mTvContactInformation = null;
    target.mTvPhone = null;
    target.mTvCorporateName = null;
    target.mLlContact = null;
    target.mRecyclerViewSupply = null;
    target.mBannerViewSupply = null;
    target.mIvShelterContact = null;
    target.mLlDetailBottomSupplyDemand = null;
    target.id_ll_no_mine = null;
    target.ivShouCang = null;
    target.mLlSupplyDemandRecommendation = null;
    target.mTvMoreCollection = null;

    // Listeners hold the activity through their captured target, so each is detached before its
    // view field is cleared. This ensures no bound view keeps the activity reachable after unbind.
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f08020a.setOnClickListener(null);
    view7f08020a = null;
    view7f08044e.setOnClickListener(null);
    view7f08044e = null;
    view7f0802b3.setOnClickListener(null);
    view7f0802b3 = null;
    view7f080237.setOnClickListener(null);
    view7f080237 = null;
    view7f080238.setOnClickListener(null);
    view7f080238 = null;
    view7f080234.setOnClickListener(null);
    view7f080234 = null;
    view7f080449.setOnClickListener(null);
    view7f080449 = null;
    view7f080444.setOnClickListener(null);
    view7f080444 = null;
    view7f08044a.setOnClickListener(null);
    view7f08044a = null;
  }
}
