package com.tellalin.lathe.utlis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.lathe.entity.advertisement.AdvertisementBean;
import com.tellalin.lathe.ui.activity.other.MyWebActivity;

public class AdClickUitls {

    /**
     * A tap on an ad opens the page it links to, titled with the ad's title. An ad without a link
     * is only a picture, and the tap does nothing.
     */
    public static void AdvertisementBean(Context context, AdvertisementBean bean) {
        if (bean == null || StringUtils.isEmpty(bean.getUrl())) {
            return;
        }
        Intent intent = new Intent(context, MyWebActivity.class)
                .putExtra("name", bean.getTitle())
                .putExtra("url", bean.getUrl());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
