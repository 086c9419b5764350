package com.elvevik.fenvolin.ui.common.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.player.view.IjkVideoView;
import com.elvevik.fenvolin.ui.common.player.view.PlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The video route plays the given video full screen under its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class VideoActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = findSurface(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void playsTheRoutedVideo() throws Exception {
        Uri video = Uri.parse("http://127.0.0.1/media/event.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video, null),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/activity/video?VIDEO_URI="
                + Uri.encode(video.toString()) + "&VIDEO_TITLE=Tea%20walk"));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "Tea walk"));

        IjkVideoView videoView = ((PlayerView) activity.findViewById(R.id.idl_player_view)).getVideoView();
        SurfaceView surface = findSurface(videoView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(video, videoView.getVideoUri());
        assertTrue(videoView.isPlaying());
    }
}
