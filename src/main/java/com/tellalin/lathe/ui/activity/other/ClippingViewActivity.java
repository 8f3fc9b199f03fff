/*
 * Gives a caller a centred square cut of a picture and reports where the cut was written.
 * initBundle fills bitmap and news, initView puts the picture on screen, and the title's
 * right-hand action calls crop. crop is the only place that writes the output file or sets a
 * result, and it closes the screen only when both succeed.
 */
package com.tellalin.lathe.ui.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.view.TitleBuilderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片: shows the picture of extra "fileNews" (File); 确定 crops its centre square, writes it as
 * JPEG to the path of extra "news" and answers result 666 with "news".
 */
public class ClippingViewActivity extends MyBaseActivity {
    /**
     * Null when no file extra arrived or BitmapFactory could not decode the file, so crop checks
     * it before any use.
     */
    private Bitmap bitmap;
    /**
     * The path the cropped JPEG goes to, also sent back in the result intent.
     */
    private String news;

    @Override
    protected int initLayout() {
        return R.layout.activity_clipping_view;
    }

    @Override
    protected void initBundle() {
        File file = (File) getIntent().getSerializableExtra("fileNews");
        news = getIntent().getStringExtra("news");
        // Without a file the bitmap stays null, and the image view is given null and shows
        // nothing.
        if (file != null) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
    }

    @Override
    protected void initView() {
        ((ImageView) findViewById(R.id.id_iv_clipping)).setImageBitmap(bitmap);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("裁剪图片")
                .setLeftTextOrImageListener(v -> finish())
                .setRightText("确定").setRightTextListener(v -> crop());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void crop() {
        // A missing picture or a missing output path stops here with a toast, and no result is
        // set.
        if (bitmap == null || news == null) {
            ToastUtil.showShort(mActivity, "图片读取失败");
            return;
        }
        // Example: a 1200×800 picture gives side 800, so the square starts at x=(1200-800)/2=200,
        // y=(800-800)/2=0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        // try-with-resources closes the stream on both paths. After an IOException the screen
        // stays open with no result set.
        try (FileOutputStream out = new FileOutputStream(news)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.showShort(mActivity, "图片保存失败");
            return;
        }
        // Result code 666 carries the same path that was just written.
        setResult(666, new Intent().putExtra("news", news));
        finish();
    }
}
