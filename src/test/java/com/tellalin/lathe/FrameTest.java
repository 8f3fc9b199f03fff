package com.tellalin.lathe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tellalin.lathe.adapter.ImageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The build's frame: the app's classes run on the resource APK that aapt wrote, with its theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FrameTest {

    @Test
    public void bannerAdapterMakesImagePagesInTheAppTheme() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        assertEquals(0xFF1E6FD9, activity.getResources().getColor(R.color.colorPrimary));
        ImageAdapter adapter = new ImageAdapter(Arrays.asList("a.png", "b.png"));
        assertEquals(2, adapter.getRealCount());
        Object holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        assertTrue(((androidx.recyclerview.widget.RecyclerView.ViewHolder) holder).itemView instanceof ImageView);
    }
}
