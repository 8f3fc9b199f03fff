/*
 * Binds the annotated views of OrderDetailActivity and its confirm-button handler. The constructor
 * looks up each of the fourteen views by id under the given root; the one-argument form uses the
 * window's decor view. The lookup fails on a missing view or a view of the wrong type. The btn_ok
 * view is also kept in btnOkView and given a debouncing click listener that calls onViewClicked,
 * so rapid repeat taps are dropped instead of each sending a confirm request. unbind nulls every
 * field, removes that listener and drops the stored target; a second call throws
 * IllegalStateException.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept so unbind can remove the click listener that was set on the button.
   */
  private View btnOkView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOkTime = Utils.findRequiredViewAsType(source, R.id.tv_ok_time, "field 'tvOkTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvStateTime = Utils.findRequiredViewAsType(source, R.id.tvStateTime, "field 'tvStateTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The field tvOkTimeLabel is bound from the id textView21, which does not share its name.
    target.tvOkTimeLabel = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'tvOkTimeLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipType = null;
    target.tvTotalPrice = null;
    target.tvDiscountPrice = null;
    target.tvRealPrice = null;
    target.tvVipInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvOkTime = null;
    target.tvPayTime = null;
    target.btnOk = null;
    target.tvOrderNumber = null;
    target.tvStateTime = null;
    target.tvTime = null;
    target.tvOkTimeLabel = null;

    // Removing the listener ends the reference that the button's click handler holds to the
    // target.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
