/*
 * Ties CardHomePageFragment to its layout. The constructor finds the banner and six text views
 * under the given root and assigns them to the fragment's fields. It also makes the phone text
 * view clickable, forwarding taps to the no-argument onViewClicked. unbind clears those fields and
 * the listener and can run only once.
 */
package com.tellalin.lathe.ui.fragment.PopularCompany;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.radish.framelibrary.banner.BannerView;
import com.tellalin.lathe.R;

public class CardHomePageFragment_ViewBinding implements Unbinder {
    private CardHomePageFragment target;

    /**
     * Kept so that unbind can remove the click listener from the phone view.
     */
    private View view7f0802bb;

    public CardHomePageFragment_ViewBinding(final CardHomePageFragment target, View source) {
        this.target = target;

        View view;
        target.mBannerViewShape = Utils.findRequiredViewAsType(source, R.id.id_banner_view_shape, "field 'mBannerViewShape'", BannerView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.id_tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.id_tv_company_details, "field 'mTvCompanyDetails'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
        // The phone view is fetched once as a plain View and then cast, because it serves as both
        // a field and a click target; castView throws if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
        target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        view7f0802bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.id_tv_company, "field 'mTvCompany'", TextView.class);
        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    }

    @Override
    public void unbind() {
        CardHomePageFragment target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerViewShape = null;
        target.mTvCompanyName = null;
        target.mTvCompanyDetails = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvCompany = null;
        target.mTvDistrict = null;

        // Removing the listener stops the view from holding a reference to the fragment after
        // unbinding.
        view7f0802bb.setOnClickListener(null);
        view7f0802bb = null;
    }
}
