/*
 * Shows three collection lists as fragments in a ViewPager under a matching fixed TabLayout. Tabs
 * and fragments are added in the same order, so a tab's index in mTitleDatas is also its page
 * index. A page change selects the matching tab and a tab selection moves the pager, which keeps
 * the two in step in both directions. The back image in the title bar finishes the activity
 * through onClick.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.mine.TabFragmentPagerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.ui.fragment.collection.CircleCollectFragment;
import com.tellalin.lathe.ui.fragment.collection.DemandCollectFragment;
import com.tellalin.lathe.ui.fragment.collection.SupplyCollectFragment;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.id_view_pager)
    ViewPager mViewPager;
    /**
     * Tab texts; their order must match the order of fragments, because onTabSelected maps a tab
     * to its page through indexOf on these texts.
     */
    List<String> mTitleDatas = new ArrayList<>();//标题名称集合
    private ArrayList<Fragment> fragments;
    private TabFragmentPagerAdapter tabFragmentPagerAdapter;
    private ArrayList<TabLayout.Tab> mTabList;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("我的收藏");
    }

    @Override
    protected void initData() {
        mTitleDatas.add("采购");
        mTitleDatas.add("供应");
        mTitleDatas.add("圈子");
        mTabList = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < mTitleDatas.size(); i++) {
            mTabList.add(mTabLayout.newTab().setText(mTitleDatas.get(i)));
            //往TabLayout添加Tab标签
            mTabLayout.addTab(mTabList.get(i));
        }
        //创建集合对应个数的Fragment
        fragments.add(new DemandCollectFragment());
        fragments.add(new SupplyCollectFragment());
        fragments.add(new CircleCollectFragment());
        setTabFragmentPagerAdapter();
        //TabLayout的Tab布局为固定模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Starts on the first tab and page 0 so the two agree on entry.
        mTabLayout.selectTab(mTabList.get(0));
        mViewPager.setCurrentItem(0);
    }

    private void setTabFragmentPagerAdapter() {
        //初始化适配器
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        //viewPage绑定适配器
        mViewPager.setAdapter(tabFragmentPagerAdapter);
    }

    @Override
    protected void initListener() {
        //ViewPage滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //选中状态变化的时候回调
                mTabLayout.selectTab(mTabList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //TabLayout选中监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's text is looked up in mTitleDatas to get the page index; for example
                // "供应" gives 1, the supply page.
                String s = tab.getText().toString();
                //根据点击的标签定位到ViewPage的位置
                mViewPager.setCurrentItem(mTitleDatas.indexOf(s));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The only registered click source is the title bar's back image, so any click here finishes
     * the activity.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
