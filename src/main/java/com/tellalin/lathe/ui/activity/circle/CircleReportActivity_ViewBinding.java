/*
 * Binds the report screen's text field and reason list to the activity, and sends clicks on the
 * submit button to onViewClicked through a debouncing listener. unbind sets those fields to null,
 * removes the listener and throws if called a second time.
 */
package com.tellalin.lathe.ui.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;

public class CircleReportActivity_ViewBinding implements Unbinder {
  private CircleReportActivity target;

  private View idBtnConfirmSubmissionView;

  public CircleReportActivity_ViewBinding(CircleReportActivity target) {
    // The window's decor view is the root for the lookups, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleReportActivity_ViewBinding(final CircleReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing from the layout.
    target.mEtReleaseContent = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mEtReleaseContent'", EditText.class);
    target.mReportLv = Utils.findRequiredViewAsType(source, R.id.id_list_view_report, "field 'mReportLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.id_btn_confirm_submission, "method 'onViewClicked'");
    idBtnConfirmSubmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CircleReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtReleaseContent = null;
    target.mReportLv = null;

    idBtnConfirmSubmissionView.setOnClickListener(null);
    idBtnConfirmSubmissionView = null;
  }
}
