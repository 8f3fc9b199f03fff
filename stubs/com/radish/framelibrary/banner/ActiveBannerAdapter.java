// Stand-in for com.radish.framelibrary.banner.ActiveBannerAdapter (private library, served by no
// registry): a BannerAdapter whose items may be video URLs (usually the first), shown as a frame
// with a play mark.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.utils.FormatUtils;

public class ActiveBannerAdapter extends BannerAdapter {

    public ActiveBannerAdapter(Context context, ImageView.ScaleType scaleType, Object[] items) {
        super(context, scaleType, items);
    }

    @Override
    public View getView(int position) {
        View image = super.getView(position);
        if (!"video".equals(FormatUtils.getFileType(String.valueOf(getItem(position))))) {
            return image;
        }
        FrameLayout page = new FrameLayout(context);
        page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView play = new TextView(context);
        play.setText("▶");
        play.setTextSize(40);
        play.setTextColor(Color.WHITE);
        page.addView(play, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }
}
