/*
 * Ties CompanyHomeFragment to its layout by finding the required RecyclerView under the root view
 * and assigning it to mRecyclerView; unbind nulls that field and throws if called a second time.
 */
package com.tellalin.lathe.ui.fragment.PopularCompany;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;

public class CompanyHomeFragment_ViewBinding implements Unbinder {
    private CompanyHomeFragment target;

    public CompanyHomeFragment_ViewBinding(CompanyHomeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CompanyHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
