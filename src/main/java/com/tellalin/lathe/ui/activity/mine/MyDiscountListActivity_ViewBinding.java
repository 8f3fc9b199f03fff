/*
 * Binds MyDiscountListActivity's list, refresh layout and two filter labels, and routes clicks on
 * both labels to onViewClicked. The label views are kept in their own fields so unbind can detach
 * the click listeners as well as clear the activity's fields.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class MyDiscountListActivity_ViewBinding implements Unbinder {
  private MyDiscountListActivity target;

  private View viewNoUse;

  private View viewLose;

  public MyDiscountListActivity_ViewBinding(MyDiscountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDiscountListActivity_ViewBinding(final MyDiscountListActivity target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.smRefresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'smRefresh'", SmartRefreshLayout.class);
    // Each label is looked up once as a plain View, cast for the field and reused for the
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_no_use, "field 'tvNoUse' and method 'onViewClicked'");
    target.tvNoUse = Utils.castView(view, R.id.tv_no_use, "field 'tvNoUse'", TextView.class);
    viewNoUse = view;
    // Butter Knife's debouncing listener filters rapid repeated taps before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lose, "field 'tvLose' and method 'onViewClicked'");
    target.tvLose = Utils.castView(view, R.id.tv_lose, "field 'tvLose'", TextView.class);
    viewLose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyDiscountListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.smRefresh = null;
    target.tvNoUse = null;
    target.tvLose = null;

    // Detaching the listeners drops their captured reference to the activity; a second unbind call
    // throws at the null check above.
    viewNoUse.setOnClickListener(null);
    viewNoUse = null;
    viewLose.setOnClickListener(null);
    viewLose = null;
  }
}
