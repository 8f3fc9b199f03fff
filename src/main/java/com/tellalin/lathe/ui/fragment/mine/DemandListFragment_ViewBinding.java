/*
 * Binds DemandListFragment's ten @BindView fields from a source view. The constructor looks up
 * each id, checks the view's type and assigns it to the matching field; unbind() nulls the same
 * fields exactly once. No click listeners are set here, since the fragment wires its own clicks
 * through findViewById in initView, so unbind() has none to remove.
 */
package com.tellalin.lathe.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;
import com.tellalin.lathe.view.ClearWriteEditText;

public class DemandListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null afterwards means the bindings are already
     * cleared.
     */
    private DemandListFragment target;

    public DemandListFragment_ViewBinding(DemandListFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or its view has a different
        // type, and the message names the field, so every id listed must exist in the fragment's
        // layout.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
        // The field name and the id differ here: mRecyclerViewFuelSupplyDemand is bound from
        // R.id.mRecyclerView.
        target.mRecyclerViewFuelSupplyDemand = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerViewFuelSupplyDemand'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
        target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
        target.idIvOldNewDegree = Utils.findRequiredViewAsType(source, R.id.idIvOldNewDegree, "field 'idIvOldNewDegree'", ImageView.class);
        target.idTvOldNewDegree = Utils.findRequiredViewAsType(source, R.id.idTvOldNewDegree, "field 'idTvOldNewDegree'", TextView.class);
        target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
        target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
        target.mTvAdvertisement = Utils.findRequiredViewAsType(source, R.id.id_tv_advertisement, "field 'mTvAdvertisement'", TextView.class);
    }

    @Override
    public void unbind() {
        DemandListFragment target = this.target;
        // A second unbind() throws IllegalStateException instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, code in the fragment that still touches these fields, such as a late
        // network callback, would find them null.
        target.mEtSearch = null;
        target.mRecyclerViewFuelSupplyDemand = null;
        target.mSmartRefreshLayout = null;
        target.mClassifyNameTv = null;
        target.mClassifyIv = null;
        target.idIvOldNewDegree = null;
        target.idTvOldNewDegree = null;
        target.mAreaIv = null;
        target.mAreaNameTv = null;
        target.mTvAdvertisement = null;
    }
}
