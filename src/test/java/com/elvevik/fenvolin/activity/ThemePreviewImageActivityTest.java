package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The theme image opens full screen; a tap outside closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ThemePreviewImageActivityTest {

    @Test
    public void previewShowsImageAndClosesOnTap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemePreviewImageActivity.class)
                .putExtra("image_url", "http://127.0.0.1/theme.jpg");
        ThemePreviewImageActivity activity = Robolectric.buildActivity(ThemePreviewImageActivity.class, intent).setup().get();
        assertTrue(activity.imageView.getController() != null);
        activity.findViewById(android.R.id.content).performClick();
        assertTrue(activity.isFinishing());
    }
}
