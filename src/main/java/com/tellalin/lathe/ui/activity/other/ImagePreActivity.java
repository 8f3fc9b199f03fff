/*
 * Pages through a list of image or video paths with an "n/total" counter in the title. initBundle
 * copies the list, initView hooks page changes, and initData builds the pager at the starting
 * page. The counter is refreshed on every page change and on every showPages call, so showPages
 * needs mViewPager and titleBuilderView already set. Videos are released when the screen pauses,
 * and back goes to the video player first.
 */
package com.tellalin.lathe.ui.activity.other;

import androidx.viewpager.widget.ViewPager;

import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.other.ImagePreAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.ArrayList;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 图片预览: pages through the extras "imageList" (pictures or videos), starting at "imagePosition";
 * the title shows which page is in front.
 */
public class ImagePreActivity extends MyBaseActivity {
    protected ArrayList<String> imageList;
    protected ViewPager mViewPager;
    protected TitleBuilderView titleBuilderView;

    @Override
    protected int initLayout() {
        return R.layout.activity_image_pre;
    }

    @Override
    protected void initBundle() {
        ArrayList<String> list = getIntent().getStringArrayListExtra("imageList");
        // Never null after this line: a missing extra becomes an empty list, and a given list is
        // copied into a new one.
        imageList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.id_view_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
            }
        });
    }

    @Override
    protected void initTitle() {
        titleBuilderView = new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        // Starts at page 0 when the extra is absent.
        showPages(getIntent().getIntExtra("imagePosition", 0));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video still playing once the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Returns early when the player reports it handled the back press itself.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /** Shows the list anew at the given page. */
    protected void showPages(int position) {
        // A new adapter on each call, so the pager shows the current contents of imageList after
        // it changes.
        mViewPager.setAdapter(new ImagePreAdapter(this, imageList));
        // false jumps to the page without a scroll animation.
        mViewPager.setCurrentItem(position, false);
        showPosition();
    }

    private void showPosition() {
        // The counter is 1-based, so page index 2 of 5 shows "3/5". An empty list gives a blank
        // title instead of "1/0".
        titleBuilderView.setMiddleTitleText(imageList.isEmpty() ? "" : (mViewPager.getCurrentItem() + 1) + "/" + imageList.size());
    }
}
