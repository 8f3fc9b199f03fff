/*
 * Shows a company's products in a two-column grid. initView sets up the RecyclerView and adapter,
 * initListener wraps the list in a StatusLayoutManager, and initData requests the card detail for
 * the userId read from the arguments. A response with code "000" stores its data and calls setAd,
 * which builds one CompanyProductBean per product picture, or shows the empty layout when there
 * are no pictures. Tapping an item opens ImagePreActivity on the full picture list at that
 * position. setAd's empty branch needs initListener to have run before the response arrives.
 */
package com.tellalin.lathe.ui.fragment.PopularCompany;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.PopularRcAdapter;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.CompanyProductBean;
import com.tellalin.lathe.entity.PopularCompanyBean;
import com.tellalin.lathe.ui.activity.other.ImagePreActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

public class CompanyHomeFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    String userId;
    private PopularRcAdapter mAdapter;
    private PopularCompanyBean.DataDTO data;
    private StatusLayoutManager statusLayoutManager;

    public CompanyHomeFragment() {
    }

    /**
     * userId travels in the arguments Bundle and is read back by initBundle.
     */
    public CompanyHomeFragment(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_company_home;
    }

    @Override
    protected void initView() {
        // Two spans place the products two to a row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PopularRcAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * productPic and productPicIntroduce are parallel comma-separated lists matched by index. For
     * example, pictures "p1,p2,p3" with intros "x,y" give three items, and the third has no intro.
     * If productPicIntroduce is missing, no item has an intro.
     */
    private void setAd() {
        if (StringUtils.isNotEmpty(data.getProductPic())) {
            List<String> stringList = Arrays.asList(data.getProductPic().split(","));
            // An absent intro string becomes an empty array, so the loop below still runs over
            // every picture.
            List<String> introduceList = Arrays.asList(StringUtils.isNotEmpty(data.getProductPicIntroduce()) ? data.getProductPicIntroduce().split(",") : new String[0]);
            List<CompanyProductBean> companyProductBeans = new ArrayList<>();
            for (int i = 0; i < stringList.size(); i++) {
                CompanyProductBean companyProductBean = new CompanyProductBean();
                companyProductBean.setPic(stringList.get(i));
                // introduceList.get throws IndexOutOfBoundsException once i passes the last intro,
                // and the catch keeps that picture in the list without an intro. Empty intro
                // entries are skipped by the isNotEmpty check.
                try {
                    if (StringUtils.isNotEmpty(introduceList.get(i))) {
                        companyProductBean.setProductPicIntroduce(introduceList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                companyProductBeans.add(companyProductBean);
            }
            LogUtils.i(companyProductBeans + "");
            // Copied into an ArrayList because putStringArrayList needs that type, while
            // Arrays.asList returns a fixed-size list.
            ArrayList<String> imageList = new ArrayList<>(stringList);
            mAdapter.setList(companyProductBeans);
            // The grid position equals the index in imageList, because one item was built per
            // picture in order, so the preview opens at the tapped picture.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                //点击事件
                Bundle bundle = new Bundle();
                bundle.putInt("imagePosition", position);
                bundle.putStringArrayList("imageList", imageList);
                UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
            });
        }else {
            statusLayoutManager.showEmptyLayout();//展示空布局
        }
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
                    // Exceptions from setAd are logged rather than thrown out of the network
                    // callback.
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
        // Wraps mRecyclerView with a transparent background and hides the empty view's click
        // button; setAd uses it to show the empty layout.
        statusLayoutManager = new StatusLayoutManager.Builder(mRecyclerView)
                .setDefaultLayoutsBackgroundColor(Color.parseColor("#00ffffff"))
                .setDefaultEmptyClickViewVisible(false)
                .build();

    }

    @Override
    protected void initBundle() {
        userId = getArguments().getString("userId");
    }
}
