/*
 * Holds one picture row: the image view is found once in the constructor, and setEntityView loads
 * the given URL string into it through ImageLoaderManager.
 */
package com.tellalin.lathe.adapter.user;

import android.view.View;
import android.widget.ImageView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.lathe.R;

public class PictureViewHolder extends BaseRecyclerViewHolder<String> {

    ImageView mIvPicture;

    public PictureViewHolder(View itemView) {
        super(itemView);
        mIvPicture = itemView.findViewById(R.id.id_iv_picture);
    }

    @Override
    public void setEntityView(String data) {

        ImageLoaderManager.loadImage(itemView.getContext(), data, mIvPicture);
    }
}
