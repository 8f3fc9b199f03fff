/*
 * Binds a SupplyDemandBean into a list row much like the management row, but with rounded
 * thumbnails, a labelled publish date and no quantity or status. The media block is shown only for
 * the supply type and is hidden for purchases, even though a thumbnail is still loaded into it.
 * Views are looked up once in the constructor and refreshed on each setEntityView call, so
 * visibility is set explicitly in the paths that change it.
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

public class SupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    private RelativeLayout mRlSupplyImg;
    private ImageView mIvSupplyImg;
    private ImageView mIvSuspend;
    TextView mTvTitle;
    TextView mIvTop;
    TextView mTvClassification;
    TextView mTvAddress;
    TextView mTvTime;


    public SupplyDemandViewHolder(View itemView) {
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

        // The string "2" selects the supply layout; anything else, null included, is treated as a
        // purchase.
        if ("2".equals(entity.getSupplyType())) {
            mTvTitle.setText("【供应】" + entity.getTitle());


            String manyUrl = entity.getPic();
            String videoUrl = entity.getVideoUrl();

            // A non-empty video URL is prepended so it wins as the thumbnail: "v.mp4" with
            // pictures "a.jpg" yields ["v.mp4", "a.jpg"] after the split.
            if (StringUtils.isNotEmpty(videoUrl)) {
                manyUrl = videoUrl + "," + manyUrl;
            }

            if (StringUtils.isNotEmpty(manyUrl)) {
                String[] imageArray = manyUrl.split(",");
                // Loaded with a corner radius of 12; the placeholder logo below uses the same
                // radius so both look alike.
                ImageLoaderManager.loadRoundImage(itemView.getContext(), imageArray[0], mIvSupplyImg, 12);

                String fileType = FormatUtils.getFileType(imageArray[0]);
                if ("video".equals(fileType)) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }

            } else {
                mIvSuspend.setVisibility(View.GONE);

                ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.logo, mIvSupplyImg, 12);
            }

            // The whole image container is shown for supplies, while the purchase branch hides it.
            mRlSupplyImg.setVisibility(View.VISIBLE);


            mTvAddress.setText("发货地址：" + entity.getDistrict());

        } else {
            String manyUrl = entity.getPic();
            String videoUrl = entity.getVideoUrl();

            if (StringUtils.isNotEmpty(videoUrl)) {
                manyUrl = videoUrl + "," + manyUrl;
            }

            if (StringUtils.isNotEmpty(manyUrl)) {
                String[] imageArray = manyUrl.split(",");
                ImageLoaderManager.loadRoundImage(itemView.getContext(), imageArray[0], mIvSupplyImg, 12);

                String fileType = FormatUtils.getFileType(imageArray[0]);
                if ("video".equals(fileType)) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }

            } else {

                ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.logo, mIvSupplyImg, 12);
            }
            // Hiding the container also hides the thumbnail and overlay that were loaded just
            // above.
            mRlSupplyImg.setVisibility(View.GONE);

            mTvTitle.setText("【采购】" + entity.getTitle());
            mTvAddress.setText("收货地址：" + entity.getDistrict());

        }


        // Unlike the management row, the date here carries its own label.
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        // The pinned state toggles the top marker both ways so that recycled rows are reset.
        if (entity.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }

        mTvClassification.setText("分类：" + entity.getCategoryDesc());


    }
}
