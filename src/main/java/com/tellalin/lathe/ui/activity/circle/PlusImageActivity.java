package com.tellalin.lathe.ui.activity.circle;

import android.content.Intent;

import com.tellalin.lathe.ui.activity.other.ImagePreActivity;

/**
 * 已选图片: pages through the picked pictures of the extra "img_list" from "position"; "删除" drops
 * the one in front. Leaving answers result 11 with the pictures kept under "img_list".
 */
public class PlusImageActivity extends ImagePreActivity {

    @Override
    protected void initBundle() {
        getIntent().putExtra("imageList", getIntent().getStringArrayListExtra("img_list"))
                .putExtra("imagePosition", getIntent().getIntExtra("position", 0));
        super.initBundle();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBuilderView.setRightText("删除").setRightTextListener(v -> {
            imageList.remove(mViewPager.getCurrentItem());
            if (imageList.isEmpty()) {
                finish();
            } else {
                showPages(Math.min(mViewPager.getCurrentItem(), imageList.size() - 1));
            }
        });
    }

    @Override
    public void finish() {
        setResult(11, new Intent().putStringArrayListExtra("img_list", imageList));
        super.finish();
    }
}
