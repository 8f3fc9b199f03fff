/*
 * Looks up the banner and the MyWebView by id in the given view, or in the window's decor view
 * when none is passed. It then assigns them to the activity's fields with casts. unbind clears
 * both fields and the stored target.
 */
package com.tellalin.lathe.ui.activity.offer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.widget.MyWebView;
import com.tellalin.lathe.R;

public class OfferDetailsActivity_ViewBinding implements Unbinder {
  private OfferDetailsActivity target;

  public OfferDetailsActivity_ViewBinding(OfferDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfferDetailsActivity_ViewBinding(OfferDetailsActivity target, View source) {
    this.target = target;

    target.mBannerViewAdvertisement = Utils.findRequiredViewAsType(source, R.id.id_banner_view_advertisement, "field 'mBannerViewAdvertisement'", BannerView.class);
    target.mShowDetailWv = Utils.findRequiredViewAsType(source, R.id.id_web_view_offer_detail, "field 'mShowDetailWv'", MyWebView.class);
  }

  @Override
  public void unbind() {
    OfferDetailsActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerViewAdvertisement = null;
    target.mShowDetailWv = null;
  }
}
