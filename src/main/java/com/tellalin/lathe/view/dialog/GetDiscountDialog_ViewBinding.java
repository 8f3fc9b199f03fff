/*
 * Binds and clears the four annotated view fields of GetDiscountDialog. Each is found by id in the
 * source view and must exist with the declared type, or the lookup throws.
 */
package com.tellalin.lathe.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;

public class GetDiscountDialog_ViewBinding implements Unbinder {
  private GetDiscountDialog target;

  public GetDiscountDialog_ViewBinding(GetDiscountDialog target) {
    // Without a source view, the dialog window's decor view is searched, which needs content to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public GetDiscountDialog_ViewBinding(GetDiscountDialog target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    GetDiscountDialog target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvTime = null;
    target.tvOk = null;
    target.ivClose = null;
  }
}
