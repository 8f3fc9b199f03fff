/*
 * Binds CardPhotoAlbumFragment to its layout by finding the required Banner under the root view
 * and assigning it to mBanner1; unbind clears that field and throws if the bindings were already
 * cleared.
 */
package com.tellalin.lathe.ui.fragment.PopularCompany;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.tellalin.lathe.R;

public class CardPhotoAlbumFragment_ViewBinding implements Unbinder {
    private CardPhotoAlbumFragment target;

    public CardPhotoAlbumFragment_ViewBinding(CardPhotoAlbumFragment target, View source) {
        this.target = target;

        target.mBanner1 = Utils.findRequiredViewAsType(source, R.id.mBanner1, "field 'mBanner1'", Banner.class);
    }

    @Override
    public void unbind() {
        CardPhotoAlbumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner1 = null;
    }
}
