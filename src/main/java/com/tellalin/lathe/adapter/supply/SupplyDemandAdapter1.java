/*
 * Renders SupplyDemandBean rows through BaseQuickAdapter on the same layout as
 * MySupplyDemandViewHolder, loading images through GlideUtils. convert branches on the supply
 * type. For "2" it shows the thumbnail container with the first media item, putting a video ahead
 * of the pictures and marking it with a play overlay. Other types hide the container and take a
 * purchase title. The district, publish date, top marker and category are then set on every row.
 */
package com.tellalin.lathe.adapter.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.utlis.DateUtils;

public class SupplyDemandAdapter1 extends BaseQuickAdapter<SupplyDemandBean, BaseViewHolder> {

    public SupplyDemandAdapter1() {
        super(R.layout.item_layout_my_supply_demand1);
    }


    @Override
    protected void convert(BaseViewHolder helper, SupplyDemandBean entity) {
        RelativeLayout imageLayout = helper.getView(R.id.id_rl_supplyImg);
        ImageView mIvSupplyImg = helper.getView(R.id.id_iv_supplyImg);
        ImageView mIvSuspend = helper.getView(R.id.id_iv_suspend);
        TextView mTvTitle = helper.getView(R.id.id_tv_title);
        TextView mTvClassification = helper.getView(R.id.id_tv_classification);
        TextView mTvAddress = helper.getView(R.id.id_tv_address);
        TextView mTvTime = helper.getView(R.id.id_tv_time);
        TextView mIvTop = helper.getView(R.id.id_iv_top);

        // Only the exact string "2" counts as supply. Null or any other value is shown as a
        // purchase.
        if ("2".equals(entity.getSupplyType())) {//供应
            imageLayout.setVisibility(View.VISIBLE);
            mTvTitle.setText("【供应】" + entity.getTitle());

            String imageUrl = entity.getPic();
            String videoUrl = entity.getVideoUrl();
            // Same ordering rule as the holder: video v.mp4 with pictures a.jpg,b.jpg becomes
            // v.mp4,a.jpg,b.jpg, so the video supplies the thumbnail and the overlay shows.
            if (StringUtils.isNotEmpty(videoUrl)) {
                imageUrl = videoUrl + "," + imageUrl;
            }
            if (StringUtils.isNotEmpty(imageUrl)) {
                String[] urls = imageUrl.split(",");
                GlideUtils.loadImg(getContext(), urls[0],10, mIvSupplyImg);
                if ("video".equals(FormatUtils.getFileType(urls[0]))) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                // With no media, the overlay is hidden and the bundled logo is loaded, so a
                // recycled row does not keep the previous item's picture.
                mIvSuspend.setVisibility(View.GONE);
                GlideUtils.loadImg(getContext(), R.mipmap.logo,10, mIvSupplyImg);
            }
            imageLayout.setVisibility(View.VISIBLE);
        }else {//采购
            // This branch does not touch the image or the overlay. Hiding the container keeps what
            // a recycled supply row left there out of view.
            imageLayout.setVisibility(View.GONE);
            mTvTitle.setText("【采购】" + entity.getTitle());
        }

        // Here the district is shown on its own, without an address label.
        mTvAddress.setText(entity.getDistrict());
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));

        // Both states are set because rows are recycled.
        if (entity.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }

        mTvClassification.setText("分类：" + entity.getCategoryDesc());
    }
}
