package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.facebook.imagepipeline.request.ImageRequest;
import com.fenvolin.lib.util.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The square video screen plays video_url over its cover; once ready the cover
 * and loader go; a tap closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class VideoActivityTest {

    @Test
    public void playsOverTheCoverAndClosesOnTap() {
        Intent intent = new Intent().putExtra("video_url", "file:///sdcard/v.mp4")
                .putExtra("picture_url", "file:///sdcard/cover.jpg");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        VideoView video = (VideoView) activity.findViewById(R.id.video_player);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("file:///sdcard/v.mp4", shadow.getVideoPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        // the cover is asked at the screen width
        Object supplier = ReflectionHelpers.getField(
                ((com.elvevik.fenvolin.view.KDImageView) activity.findViewById(R.id.cover_image)).getController(), "mDataSourceSupplier");
        int requests = 0;
        for (java.lang.reflect.Field field : supplier.getClass().getDeclaredFields()) {
            Object value = ReflectionHelpers.getField(supplier, field.getName());
            if (value instanceof ImageRequest) {
                requests++;
                assertEquals(ScreenUtils.getScreenWidth(activity), ((ImageRequest) value).getResizeOptions().width);
            }
        }
        assertEquals(1, requests);

        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.cover_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        activity.findViewById(R.id.vframe_layout).performClick();
        assertTrue(activity.isFinishing());
    }
}
