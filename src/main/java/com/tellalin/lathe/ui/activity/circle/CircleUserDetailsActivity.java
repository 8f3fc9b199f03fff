/*
 * Shows another user's card from the intent and three tabs of that user's circle posts, supplies
 * and demands. initBundle reads both extras, and initView needs it to have run first because it
 * fills the header from card. initData then builds one fragment per tab, all for the same userId,
 * and labels the tabs by position.
 */
package com.tellalin.lathe.ui.activity.circle;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.mine.TabFragmentPagerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.entity.businesscard.CardDetailBean;
import com.tellalin.lathe.ui.fragment.card.CardCircleFragment;
import com.tellalin.lathe.ui.fragment.card.CardDemandFragment;
import com.tellalin.lathe.ui.fragment.card.CardSupplyFragment;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.ArrayList;

/**
 * A poster's card (extras "userId" and "cardDetailBean", from /circle/getUserInfoByUserId) with
 * that user's circle posts, supplies and demands under three tabs.
 */
public class CircleUserDetailsActivity extends MyBaseActivity {
    private String userId;
    private CardDetailBean.DataBean card;

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_user_details;
    }

    @Override
    protected void initBundle() {
        userId = (String) getIntent().getSerializableExtra("userId");
        // The cardDetailBean extra must be present, since getData is called on it at once.
        card = ((CardDetailBean) getIntent().getSerializableExtra("cardDetailBean")).getData();
    }

    @Override
    protected void initView() {
        GlideUtils.loadCircularImg(this, card.getAvatarUrl(), findViewById(R.id.id_iv_head_portrait));
        ((TextView) findViewById(R.id.id_tv_name)).setText(card.getName());
        ((TextView) findViewById(R.id.id_tv_identity)).setText(card.getUserType());
        ((TextView) findViewById(R.id.id_tv_company_name)).setText(card.getCompanyName());
        ((TextView) findViewById(R.id.id_tv_address)).setText(card.getDistrict());
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("名片")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CardCircleFragment(userId));
        fragments.add(new CardSupplyFragment(userId));
        fragments.add(new CardDemandFragment(userId));
        ViewPager viewPager = findViewById(R.id.id_view_pager);
        // With three pages, a limit of 2 keeps every page alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        TabLayout tabLayout = findViewById(R.id.id_tab_layout);
        // setupWithViewPager creates one tab per page. The titles below are then set by position,
        // so their order must match the fragments list.
        tabLayout.setupWithViewPager(viewPager);
        String[] titles = {"圈子", "供应", "求购"};
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    protected void initListener() {

    }
}
