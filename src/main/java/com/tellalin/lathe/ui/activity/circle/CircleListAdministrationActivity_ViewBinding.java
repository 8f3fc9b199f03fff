/*
 * Connects the activity's view fields and its filter click handler to the inflated layout, and
 * undoes that on unbind. The second constructor looks up each required view by id and assigns it
 * to the matching activity field. It then wires both filter rows to onViewClicked through
 * debouncing listeners and keeps those rows in view7f080264 and view7f080267 so unbind can detach
 * them. unbind works once: it nulls the target first, so a second call throws.
 */
package com.tellalin.lathe.ui.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class CircleListAdministrationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which marks the bindings as
     * cleared.
     */
    private CircleListAdministrationActivity target;

    /**
     * Kept so unbind can remove the click listeners from the two filter rows.
     */
    private View view7f080264;
    private View view7f080267;

    public CircleListAdministrationActivity_ViewBinding(CircleListAdministrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleListAdministrationActivity_ViewBinding(final CircleListAdministrationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires a view of the given type under that id; the quoted text names the
        // field in the error raised when it is missing.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", EditText.class);
        target.mTvSelectArea = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mTvSelectArea'", TextView.class);
        target.mIvSelectArea = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mIvSelectArea'", ImageView.class);
        target.mTvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_tv_select_selection_state, "field 'mTvSelectSelectionState'", TextView.class);
        target.mIvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_iv_select_selection_state, "field 'mIvSelectSelectionState'", ImageView.class);
        target.mRecyclerViewCircleAdministration = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_administration, "field 'mRecyclerViewCircleAdministration'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
        view7f080264 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a single
        // tap toggles the popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_select_selection_state, "method 'onViewClicked'");
        view7f080267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CircleListAdministrationActivity target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mTvSelectArea = null;
        target.mIvSelectArea = null;
        target.mTvSelectSelectionState = null;
        target.mIvSelectSelectionState = null;
        target.mRecyclerViewCircleAdministration = null;
        target.mSmartRefreshLayout = null;

        view7f080264.setOnClickListener(null);
        view7f080264 = null;
        view7f080267.setOnClickListener(null);
        view7f080267 = null;
    }
}
