/*
 * Connects the supply/demand details activity to its inflated views when constructed and
 * disconnects them in unbind. Each required view is found by id and stored in the activity's
 * field. Ten views also get a debounced listener that forwards to the activity's onViewClicked,
 * which must tell them apart by view id. The views with listeners are held in this object's own
 * fields, so unbind can still detach them after the activity's fields are nulled. target doubles
 * as the flag that says whether unbind has already run.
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

/**
 * Binds the views of activity_demand_details to this activity's fields and routes the clicks
 * of the listed views to onViewClicked. unbind reverses this once.
 */
public class MySupplyDemandDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so that a second call throws.
   */
  private MySupplyDemandDetailsActivity target;

  /**
   * Held apart from the activity's field of the same view, so unbind can still reach it after that
   * field is nulled.
   */
  private View mIvShelterContactView;

  private View mTvPhoneView;

  /**
   * From here on these views have no field in the activity. This reference is the only one kept
   * for removing their listener.
   */
  private View llShareView;

  private View llSupplyDemandCloseView;

  private View llSupplyDemandEditView;

  private View rlShouCangView;

  private View rlKeFuView;

  private View rlGoBackView;

  private View tvMoreReportView;

  private View rlShareView;

  public MySupplyDemandDetailsActivity_ViewBinding(MySupplyDemandDetailsActivity target) {
    // The decor view is the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is searched under, and the one-argument form passes the decor
   * view.
   */
  public MySupplyDemandDetailsActivity_ViewBinding(final MySupplyDemandDetailsActivity target, View source) {
    // Set first, since unbind relies on it being non-null.
    this.target = target;

    // Scratch variable reused for each view that receives a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type, and
    // its message names the field. Layout mismatches therefore fail at bind time, not on first
    // use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mBannerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_banner_view_supply_demand, "field 'mBannerViewSupply'", BannerView.class);
    target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
    // Stored without a cast, so the activity's mIvShelterContact field must accept a plain View.
    view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
    target.mIvShelterContact = view;
    mIvShelterContactView = view;
    // ButterKnife's debouncing ignores further clicks on any debounced view until the first one
    // has been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onViewClicked uses to branch by id.
        target.onViewClicked(p0);
      }
    });
    target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
    target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    // The same object is both the listener's view and the field. castView only checks that it is a
    // TextView.
    target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    mTvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
    target.mLlDetailBottomSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_ll_detail_bottom_supply_demand, "field 'mLlDetailBottomSupplyDemand'", LinearLayout.class);
    target.mLlSupplyDemandRecommendation = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_recommendation, "field 'mLlSupplyDemandRecommendation'", LinearLayout.class);
    target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply, "field 'mRecyclerViewSupply'", RecyclerView.class);
    target.ivShouCang = Utils.findRequiredViewAsType(source, R.id.ivShouCang, "field 'ivShouCang'", ImageView.class);
    target.mTvMoreCollection = Utils.findRequiredViewAsType(source, R.id.mTvMoreCollection, "field 'mTvMoreCollection'", TextView.class);
    target.id_ll_no_mine = Utils.findRequiredViewAsType(source, R.id.id_ll_no_mine, "field 'id_ll_no_mine'", LinearLayout.class);
    // Click-only views: the description names just the method because no field is assigned.
    view = Utils.findRequiredView(source, R.id.id_ll_share, "method 'onViewClicked'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This binding never changes visibility. The close and edit rows stay clickable as the layout
    // declares them.
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "method 'onViewClicked'");
    llSupplyDemandCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "method 'onViewClicked'");
    llSupplyDemandEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShouCang, "method 'onViewClicked'");
    rlShouCangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlKeFu, "method 'onViewClicked'");
    rlKeFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Going back is routed to onViewClicked like the rest. The binding does not finish the
    // activity itself.
    view = Utils.findRequiredView(source, R.id.rl_go_back, "method 'onViewClicked'");
    rlGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_more_report, "method 'onViewClicked'");
    tvMoreReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second share target with its own id, so onViewClicked must handle both id_ll_share and
    // rlShare.
    view = Utils.findRequiredView(source, R.id.rlShare, "method 'onViewClicked'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled.
    MySupplyDemandDetailsActivity target = this.target;
    // A second unbind throws here instead of failing on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled here, so a field added above must be added to
    // this list too.
    target.tvTitle = null;
    target.mBannerViewSupply = null;
    target.mTvDetailsTitle = null;
    target.mTvAddress = null;
    target.mTvTime = null;
    target.mRecyclerView = null;
    target.mTvContacts = null;
    target.mIvShelterContact = null;
    target.mTvContactInformation = null;
    target.mTvCorporateName = null;
    target.mTvPhone = null;
    target.mLlContact = null;
    target.mLlDetailBottomSupplyDemand = null;
    target.mLlSupplyDemandRecommendation = null;
    target.mRecyclerViewSupply = null;
    target.ivShouCang = null;
    target.mTvMoreCollection = null;
    target.id_ll_no_mine = null;

    // Each listener captures the final target, so it must be removed or the view keeps the
    // activity reachable.
    mIvShelterContactView.setOnClickListener(null);
    mIvShelterContactView = null;
    mTvPhoneView.setOnClickListener(null);
    mTvPhoneView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llSupplyDemandCloseView.setOnClickListener(null);
    llSupplyDemandCloseView = null;
    llSupplyDemandEditView.setOnClickListener(null);
    llSupplyDemandEditView = null;
    rlShouCangView.setOnClickListener(null);
    rlShouCangView = null;
    rlKeFuView.setOnClickListener(null);
    rlKeFuView = null;
    rlGoBackView.setOnClickListener(null);
    rlGoBackView = null;
    tvMoreReportView.setOnClickListener(null);
    tvMoreReportView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
  }
}
