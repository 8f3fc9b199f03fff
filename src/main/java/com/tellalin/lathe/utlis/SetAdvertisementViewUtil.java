/*
 * Asks /ad/getList for a page of ads and turns the reply into banner pages. The constructor fixes
 * the banner, its timing and the ad kind; loadSupplyDemandAdvertisement sends the request, and
 * show, run from a reply whose code is "000", builds the picture list and the tap handler and
 * starts the rotation. An error or any other code only logs the reply and leaves the banner as it
 * was.
 */
package com.tellalin.lathe.utlis;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.advertisement.AdvertisementBean;
import com.tellalin.lathe.entity.advertisement.AdvertisementListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Fills a list screen's banner with the ads for that screen; a tap goes to AdClickUitls. The
 * banner is hidden while there are no ads.
 */
public class SetAdvertisementViewUtil {
    private final Activity activity;
    private final BannerView bannerView;
    private final int seconds;
    private final int type;

    /**
     * seconds: how long each ad stays before the next; type: the kind of ad to ask for (2 =
     * banner ads).
     */
    public SetAdvertisementViewUtil(Activity activity, BannerView bannerView, int seconds, int type) {
        this.activity = activity;
        this.bannerView = bannerView;
        this.seconds = seconds;
        this.type = type;
    }

    /**
     * position: the screen the ads are for ("2" supply, "4" demand, "5" circle); size: how many.
     */
    public void loadSupplyDemandAdvertisement(String position, String size) {
        // Without a banner there is nothing to fill, so no request is sent.
        if (bannerView == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("size", size);
        // The first page is always asked for, so size alone sets how many ads come back.
        params.put("page", "0");
        params.put("type", String.valueOf(type));
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("广告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告列表" + response);
                        AdvertisementListBean bean = JSON.parseObject(response, AdvertisementListBean.class);
                        // Any code but "000" is ignored, so the banner keeps whatever visibility
                        // it had.
                        if ("000".equals(bean.getCode())) {
                            show(bean.getData().getContent());
                        }
                    }
                });
    }

    private void show(List<AdvertisementBean> ads) {
        // A finishing screen is treated like an empty list: the banner is hidden and no adapter is
        // built for a screen that is going away.
        if (ads == null || ads.isEmpty() || activity.isFinishing()) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        // pics is filled in the same order as ads, so a page's position in the banner is also its
        // index in ads.
        List<String> pics = new ArrayList<>();
        for (AdvertisementBean ad : ads) {
            pics.add(ad.getPic());
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setAdapter(new BannerAdapter(activity, pics.toArray()));
        bannerView.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // ads is the list this reply delivered, so each tap opens the ad that was on screen.
            AdClickUitls.AdvertisementBean(activity, ads.get(position));
        });
        // Converts seconds to ms, e.g. 3 becomes 3000.
        bannerView.setScrollDuration(seconds * 1000);
        bannerView.start();
    }
}
