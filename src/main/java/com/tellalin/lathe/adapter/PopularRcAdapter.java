/*
 * Lists company products in the item_popular_company layout, each row showing the product picture
 * and its introduction text.
 */
package com.tellalin.lathe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.CompanyProductBean;

public class PopularRcAdapter extends BaseQuickAdapter<CompanyProductBean, BaseViewHolder> {


    /**
     * Context kept for the image helper call in convert.
     */
    Context mContext;

    public PopularRcAdapter(Context context) {
        super(R.layout.item_popular_company);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder mHolder, CompanyProductBean entity) {
        ImageView mImageView = mHolder.findView(R.id.mImageView);
        // Both the picture and the text are set on every bind, so a recycled row never keeps the
        // previous product's values.
        GlideUtils.loadImg(mContext, entity.getPic(), 10, mImageView);
        TextView tvContent = mHolder.findView(R.id.tvContent);
        tvContent.setText(entity.getProductPicIntroduce());
    }


}
