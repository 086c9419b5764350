package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.view.ViewImageViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Full-screen image pager and single image view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ViewImageActivityTest {

    @Test
    public void pagerWrapsTheImagesAndStartsAtTheChosenOne() {
        Intent intent = new Intent().putStringArrayListExtra("image_url",
                new ArrayList<>(Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg")))
                .putExtra("current_item", 1);
        ViewImageActivity activity = Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
        ViewImageViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void noImagesClosesThePager() {
        assertTrue(Robolectric.buildActivity(ViewImageActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void savingAnImageNotLoadedYetAsksToWait() {
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/big.jpg")).setup().get();
        activity.findViewById(R.id.save).performClick();
        assertEquals("图片尚未加载，请稍候重试", ((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_text)).getText().toString());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.imageview).performClick();
        assertTrue(activity.isFinishing());
    }
}
