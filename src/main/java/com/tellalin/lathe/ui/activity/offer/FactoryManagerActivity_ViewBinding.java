/*
 * Connects FactoryManagerActivity's list view and its confirm-button click handler to views in its
 * layout, and releases both on unbind, which throws if called a second time.
 */
package com.tellalin.lathe.ui.activity.offer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;

public class FactoryManagerActivity_ViewBinding implements Unbinder {
  private FactoryManagerActivity target;

  /**
   * Kept so unbind can remove the listener from the confirm button.
   */
  private View view7f0801c6;

  public FactoryManagerActivity_ViewBinding(FactoryManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FactoryManagerActivity_ViewBinding(final FactoryManagerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing view or a wrong type fails at bind time.
    target.mRecyclerViewManufactorList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_factory_list, "field 'mRecyclerViewManufactorList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_btn_me_sure, "method 'onViewClicked'");
    view7f0801c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FactoryManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewManufactorList = null;

    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
