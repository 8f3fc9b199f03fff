/*
 * Holds the views of one supply or purchase row and fills them from a SupplyDemandBean. The
 * constructor looks up each child view once. setEntityView then branches on the supply type: "2"
 * shows the thumbnail container, and any other value hides it and uses a purchase title and label.
 * Both branches take the first media URL, with a video placed ahead of the pictures, and show a
 * play overlay when that URL is a video.
 */
package com.tellalin.lathe.adapter.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.utlis.DateUtils;

public class MySupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    /**
     * Wraps the thumbnail and its overlay. Its visibility decides whether the image area appears
     * in the row.
     */
    private RelativeLayout mRlSupplyImg;
    private ImageView mIvSupplyImg;
    /**
     * Overlay drawn on the thumbnail when the first media item is a video.
     */
    private ImageView mIvSuspend;
    TextView mTvTitle;
    TextView mIvTop;
    TextView mTvClassification;
    TextView mTvAddress;
    TextView mTvTime;

    public MySupplyDemandViewHolder(View itemView) {
        super(itemView);

        mRlSupplyImg = itemView.findViewById(R.id.id_rl_supplyImg);
        mIvSupplyImg = itemView.findViewById(R.id.id_iv_supplyImg);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mIvTop = itemView.findViewById(R.id.id_iv_top);
        mTvClassification = itemView.findViewById(R.id.id_tv_classification);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(SupplyDemandBean entity) {
        // Only the exact string "2" is treated as supply. Null or any other value falls through to
        // the purchase branch.
        if ("2".equals(entity.getSupplyType())) {//供应
            mTvTitle.setText("【供应】" + entity.getTitle());

            String imageUrl = entity.getPic();
            String videoUrl = entity.getVideoUrl();
            // Putting the video first makes it the thumbnail source. Example: video v.mp4 and
            // pictures a.jpg,b.jpg give v.mp4,a.jpg,b.jpg, so urls[0] is v.mp4.
            if (StringUtils.isNotEmpty(videoUrl)) {
                imageUrl = videoUrl + "," + imageUrl;
            }
            if (StringUtils.isNotEmpty(imageUrl)) {
                // Only urls[0] is shown, and the remaining entries are not used in the row.
                String[] urls = imageUrl.split(",");
                ImageLoaderManager.loadRoundImage(itemView.getContext(), urls[0], mIvSupplyImg, 12);
                if ("video".equals(FormatUtils.getFileType(urls[0]))) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                // With no media at all, the overlay is hidden and the bundled logo fills the
                // thumbnail, so a reused holder does not keep the previous item's image.
                mIvSuspend.setVisibility(View.GONE);
                ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.logo,mIvSupplyImg,12);
            }
            mRlSupplyImg.setVisibility(View.VISIBLE);
            mTvAddress.setText("发货地址：" + entity.getDistrict());
        } else {//采购
            String imageUrl = entity.getPic();
            String videoUrl = entity.getVideoUrl();
            if (StringUtils.isNotEmpty(videoUrl)) {
                imageUrl = videoUrl + "," + imageUrl;
            }
            if (StringUtils.isNotEmpty(imageUrl)) {
                String[] urls = imageUrl.split(",");
                ImageLoaderManager.loadRoundImage(itemView.getContext(), urls[0], mIvSupplyImg, 12);
                if ("video".equals(FormatUtils.getFileType(urls[0]))) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.logo, mIvSupplyImg,12);
            }
            // The container is hidden in this branch, so the image loaded above does not appear in
            // the row.
            mRlSupplyImg.setVisibility(View.GONE);


            mTvTitle.setText("【采购】" + entity.getTitle());
            mTvAddress.setText("收货地址：" + entity.getDistrict());
        }
        // Applies to both branches and shows only the day part of the update time.
        mTvTime.setText("发货时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));

        // Both states are set because holders are reused across items.
        if (entity.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }

        mTvClassification.setText("分类：" + entity.getCategoryDesc());
    }
}
