/*
 * Binds the report screen's text box and reason list into SupplyDemandReportActivity, and routes
 * debounced clicks on the submit button to its no-argument onViewClicked(). A missing or wrongly
 * typed id throws at bind time. unbind may run only once; it clears both fields and detaches the
 * listener.
 */
package com.tellalin.lathe.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;

public class SupplyDemandReportActivity_ViewBinding implements Unbinder {
  private SupplyDemandReportActivity target;

  private View btnConfirmSubmissionView;

  public SupplyDemandReportActivity_ViewBinding(SupplyDemandReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandReportActivity_ViewBinding(final SupplyDemandReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtReleaseContent = Utils.findRequiredViewAsType(source, R.id.id_et_remark, "field 'mEtReleaseContent'", EditText.class);
    target.mReportLv = Utils.findRequiredViewAsType(source, R.id.id_list_view_report, "field 'mReportLv'", ListView.class);
    // The submit button has no field in the activity. btnConfirmSubmissionView keeps it only so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.id_btn_confirm_submission, "method 'onViewClicked'");
    btnConfirmSubmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandReportActivity target = this.target;
    // Since target is nulled right after this check, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtReleaseContent = null;
    target.mReportLv = null;

    btnConfirmSubmissionView.setOnClickListener(null);
    btnConfirmSubmissionView = null;
  }
}
