/*
 * Binds the eleven annotated view fields of BusinessCardDetailDialog and clears them again. The
 * two-argument constructor looks up each view by id in the given source view and casts it to the
 * field's type. The one-argument form searches the dialog window's decor view instead, so that
 * dialog must already have content. unbind nulls every field and the stored target.
 */
package com.tellalin.lathe.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;

public class BusinessCardDetailDialog_ViewBinding implements Unbinder {
  private BusinessCardDetailDialog target;

  public BusinessCardDetailDialog_ViewBinding(BusinessCardDetailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardDetailDialog_ViewBinding(BusinessCardDetailDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field
    // description in the message, so the layout and the fields must stay in step.
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.idTvUserType = Utils.findRequiredViewAsType(source, R.id.id_tv_user_type, "field 'idTvUserType'", TextView.class);
    target.idTvSupply = Utils.findRequiredViewAsType(source, R.id.id_tv_supply, "field 'idTvSupply'", TextView.class);
    target.idTvDemand = Utils.findRequiredViewAsType(source, R.id.id_tv_demand, "field 'idTvDemand'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.idIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'idIvHeadPortrait'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusinessCardDetailDialog target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes each binding object usable for exactly one
    // unbind.
    this.target = null;

    target.idTvName = null;
    target.tvPhone = null;
    target.tvCompanyName = null;
    target.idTvUserType = null;
    target.idTvSupply = null;
    target.idTvDemand = null;
    target.tvAddress = null;
    target.linearLayout2 = null;
    target.idIvHeadPortrait = null;
    target.ivClose = null;
    target.iv_img = null;
  }
}
