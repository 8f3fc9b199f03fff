/*
 * Binds one SupplyDemandBean into a management-list row. The row shows a title prefixed by supply
 * or purchase according to the supply type, a thumbnail taken from the video or picture URLs, an
 * address line, a quantity line, the update date, a pinned marker, the category and a status icon.
 * The constructor looks up the child views once, and setEntityView rewrites them for each bound
 * item. Each view whose visibility can change is set in every branch, so a recycled row does not
 * keep what it showed before.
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

public class SupplyDemandAdministrationViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    private RelativeLayout mRlSupplyImg;
    private ImageView mIvSupplyImg;
    /**
     * Play overlay drawn over the thumbnail only when the first media URL is judged to be a video.
     */
    private ImageView mIvSuspend;
    TextView mTvTitle;
    TextView mIvTop;
    TextView mTvClassification;
    TextView mTvNumber;
    TextView mTvAddress;
    TextView mTvTime;
    private ImageView mIvState;


    public SupplyDemandAdministrationViewHolder(View itemView) {
        super(itemView);

        mRlSupplyImg = itemView.findViewById(R.id.id_rl_supplyImg);
        mIvSupplyImg = itemView.findViewById(R.id.id_iv_supplyImg);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);

        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mIvTop = itemView.findViewById(R.id.id_iv_top);

        mTvClassification = itemView.findViewById(R.id.id_tv_classification);
        mTvNumber = itemView.findViewById(R.id.id_tv_number);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvTime = itemView.findViewById(R.id.id_tv_time);

        mIvState = itemView.findViewById(R.id.id_iv_state);
    }

    @Override
    public void setEntityView(SupplyDemandBean entity) {

        // Only the exact string "2" selects the supply layout; any other value, including null,
        // falls through to the purchase layout.
        if ("2".equals(entity.getSupplyType())) {
            mTvTitle.setText("【供应】" + entity.getTitle());


            String manyUrl = entity.getPic();
            String videoUrl = entity.getVideoUrl();

            // The video URL is put in front of the comma-separated picture list so it becomes the
            // thumbnail; for example video "v.mp4" and pictures "a.jpg,b.jpg" give
            // "v.mp4,a.jpg,b.jpg", and element 0 is "v.mp4".
            if (StringUtils.isNotEmpty(videoUrl)) {
                manyUrl = videoUrl + "," + manyUrl;
            }

            if (StringUtils.isNotEmpty(manyUrl)) {
                String[] imageArray = manyUrl.split(",");
                ImageLoaderManager.loadImage(itemView.getContext(), imageArray[0], mIvSupplyImg);

                // The overlay follows the type of the same URL that was just loaded, so a video
                // thumbnail gets the play marker and a picture hides it.
                String fileType = FormatUtils.getFileType(imageArray[0]);
                if ("video".equals(fileType)) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }

            } else {
                // With no media the app logo is shown as a placeholder, and the overlay is hidden
                // so a recycled row doesn't keep a stale play marker.
                mIvSuspend.setVisibility(View.GONE);

                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.logo, mIvSupplyImg);
            }

            mIvSupplyImg.setVisibility(View.VISIBLE);


            mTvAddress.setText("发货地址：" + entity.getDistrict());
            // An empty count leaves only the label; otherwise the unit is appended straight after
            // the count, so count "50" and unit "kg" read "供应数量：50kg".
            if (StringUtils.isEmpty(entity.getCount())) {
                mTvNumber.setText("供应数量：");

            } else {
                if (StringUtils.isNotEmpty(entity.getUnit())) {
                    mTvNumber.setText("供应数量：" + entity.getCount() + entity.getUnit());

                } else {
                    mTvNumber.setText("供应数量：" + entity.getCount());

                }
            }

        } else {
            // Same thumbnail selection as the supply branch; only the labels set below differ.
            String manyUrl = entity.getPic();
            String videoUrl = entity.getVideoUrl();

            if (StringUtils.isNotEmpty(videoUrl)) {
                manyUrl = videoUrl + "," + manyUrl;
            }

            if (StringUtils.isNotEmpty(manyUrl)) {
                String[] imageArray = manyUrl.split(",");
                ImageLoaderManager.loadImage(itemView.getContext(), imageArray[0], mIvSupplyImg);

                String fileType = FormatUtils.getFileType(imageArray[0]);
                if ("video".equals(fileType)) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }

            } else {
                mIvSuspend.setVisibility(View.GONE);

                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.logo, mIvSupplyImg);
            }
            mIvSupplyImg.setVisibility(View.VISIBLE);

            mTvTitle.setText("【采购】" + entity.getTitle());
            mTvAddress.setText("收货地址：" + entity.getDistrict());

            // Quantity follows the same empty-count and optional-unit rules as the supply branch,
            // with the purchase label.
            if (StringUtils.isEmpty(entity.getCount())) {
                mTvNumber.setText("采购数量：");

            } else {
                if (StringUtils.isNotEmpty(entity.getUnit())) {
                    mTvNumber.setText("采购数量：" + entity.getCount() + entity.getUnit());

                } else {
                    mTvNumber.setText("采购数量：" + entity.getCount());
                }
            }

        }


        // The update time is formatted as a bare year-month-day date, with no label in this
        // layout.
        mTvTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        if (entity.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }

        mTvClassification.setText("分类：" + entity.getCategoryDesc());

        // A status of exactly 1 shows the start-up icon; every other value shows the shield icon.
        if (entity.getStatus() == 1) {

            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);

        }
    }
}
