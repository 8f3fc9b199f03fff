/*
 * Shows a company's photo album as a banner carousel. initData requests the card detail for the
 * userId given to the constructor. A response with code "000" stores its data and calls setAd,
 * which turns the comma-separated photoAlbum string into banner pages. Request failures are only
 * logged, and an empty album leaves the banner unset.
 */
package com.tellalin.lathe.ui.fragment.PopularCompany;

import android.graphics.Color;
import android.util.Log;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.ImageAdapter;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.PopularCompanyBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CardPhotoAlbumFragment extends BaseFragment {

    @BindView(R.id.mBanner1)
    Banner mBanner1;
    private String userId;
    private PopularCompanyBean.DataDTO data;

    /**
     * userId is held only in a field, not in the arguments, so initBundle has nothing to read.
     */
    public CardPhotoAlbumFragment(String userId) {
        this.userId = userId;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_company_photo_album;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Map<String, String> pamaras = new HashMap<String, String>();
        pamaras.put("userId", userId);
        LogUtils.i(pamaras.toString());
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail")).params(pamaras).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                PopularCompanyBean popularCompanyBean = JSON.parseObject(response, PopularCompanyBean.class);
                if ("000".equals(popularCompanyBean.getCode())) {
                    data = popularCompanyBean.getData();
                    // Any exception thrown while building the banner is caught and logged, so it
                    // does not escape the network callback.
                    try {
                        setAd();
                    } catch (Exception e) {
                        Log.e("", e.getMessage());
                    }
                }
            }
        });


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    private void setAd() {
        if (StringUtils.isNotEmpty(data.getPhotoAlbum())) {
            // For example "a.jpg,b.jpg" becomes two pages; String.split drops trailing empty
            // entries, so "a.jpg," gives one page.
            List<String> stringList = Arrays.asList(data.getPhotoAlbum().split(","));
            // Registering this fragment as a lifecycle observer lets the banner follow the
            // fragment's lifecycle. The indicator sits at the right with margins of 30, white for
            // the current page and grey for the others.
            mBanner1.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setAdapter(new ImageAdapter(stringList))
                    .setBannerRound(10)
                    .setIndicator(new CircleIndicator(getLifecycleActivity()))//添加指示器
                    .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    .setIndicatorMargins(new IndicatorConfig.Margins(30))
                    .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                    .setIndicatorNormalColor(Color.parseColor("#999999"));
        }

    }

}
