/*
 * Looks up the web view by R.id.id_web_view_offer_detail and assigns it to the activity's field,
 * casting it to WebView. The one-argument constructor searches the window's decor view. unbind
 * clears the field and the target.
 */
package com.tellalin.lathe.ui.activity.offer;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;

public class OfferAdministrationDetailsActivity_ViewBinding implements Unbinder {
  private OfferAdministrationDetailsActivity target;

  public OfferAdministrationDetailsActivity_ViewBinding(
      OfferAdministrationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfferAdministrationDetailsActivity_ViewBinding(OfferAdministrationDetailsActivity target,
      View source) {
    this.target = target;

    target.mShowDetailWv = Utils.findRequiredViewAsType(source, R.id.id_web_view_offer_detail, "field 'mShowDetailWv'", WebView.class);
  }

  @Override
  public void unbind() {
    OfferAdministrationDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowDetailWv = null;
  }
}
