package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.elvevik.fenvolin.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The product video screen plays video_url over its cover, or falls back to the cover. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductVideoActivityTest {

    @Before
    public void initImages() {
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void playsTheGivenVideoOverItsCover() {
        Intent intent = new Intent().putExtra("video_url", "http://127.0.0.1/v.mp4")
                .putExtra("pictrue_url", "http://127.0.0.1/c.jpg");
        ProductVideoActivity activity = Robolectric.buildActivity(ProductVideoActivity.class, intent).create().get();

        VideoView video = (VideoView) activity.findViewById(R.id.video_view);
        assertEquals("http://127.0.0.1/v.mp4", shadowOf(video).getVideoPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.VISIBLE, video.getVisibility());
    }

    @Test
    public void withoutVideoTheCoverStaysAndTellsWhy() {
        ProductVideoActivity activity = Robolectric.buildActivity(ProductVideoActivity.class,
                new Intent().putExtra("pictrue_url", "http://127.0.0.1/c.jpg")).create().get();

        assertEquals(View.GONE, activity.findViewById(R.id.video_view).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView message = (TextView) activity.findViewById(R.id.message);
        assertEquals(activity.getString(R.string.video_play_failed), message.getText().toString());
    }

    @Test
    public void tapClosesTheScreen() {
        ProductVideoActivity activity = Robolectric.buildActivity(ProductVideoActivity.class,
                new Intent().putExtra("video_url", "http://127.0.0.1/v.mp4")).create().get();
        activity.findViewById(R.id.loading_view_wrapper).performClick();
        assertTrue(activity.isFinishing());
    }
}
