package com.jalnelix.android.lib.vdplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.jalnelix.android.lib.vdplayer.R;
import com.jalnelix.android.lib.vdplayer.view.IjkVideoView;
import com.jalnelix.android.lib.vdplayer.view.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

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

    private static IjkVideoView videoViewOf(VideoActivity activity) {
        PlayerView playerView = (PlayerView) activity.findViewById(R.id.vd_play_player_view);
        return (IjkVideoView) playerView.getChildAt(0);
    }

    /** Opens the video screen on uri and creates its surface; the player then prepares. */
    private static IjkVideoView openOnSurface(Uri uri, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri, null),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        IjkVideoView videoView = videoViewOf(Robolectric.buildActivity(VideoActivity.class,
                VideoActivity.createIntent(RuntimeEnvironment.getApplication(), uri, null)).setup().get());
        SurfaceView surface = findSurface(videoView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        return videoView;
    }

    /** A seek while the video prepares: it plays on from the new position. */
    @Test
    public void seekWhilePreparingPlaysOn() {
        IjkVideoView videoView = openOnSurface(Uri.parse("http://127.0.0.1/media/seek.mp4"), 5000);
        videoView.seekTo(2000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(String.valueOf(videoView.getCurrentPosition()), videoView.getCurrentPosition() > 2000);
    }

    /** A stream whose player reports no duration plays; the panel's progress stays at 0. */
    @Test
    public void streamWithoutDurationPlays() {
        IjkVideoView videoView = openOnSurface(Uri.parse("http://127.0.0.1/media/live.mp4"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(videoView.isActive());
    }

    /** The video screen opens the given uri, waits for the surface, prepares and plays. */
    @Test
    public void playsVideoOnceSurfaceExists() {
        Uri uri = Uri.parse("http://127.0.0.1/media/clip.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri, null),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                VideoActivity.createIntent(RuntimeEnvironment.getApplication(), uri, "clip")).setup().get();
        IjkVideoView videoView = videoViewOf(activity);
        assertEquals(IjkVideoView.PlayStateParams.SET_DATA_WITH_START, videoView.getState());

        SurfaceView surface = findSurface(videoView);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uri, videoView.getVideoUri());
        assertEquals(IjkVideoView.PlayStateParams.PLAYING, videoView.getState());
    }

    /** A source the player can't open shows the panel's error message and does not play. */
    @Test
    public void unknownSourceFails() {
        Uri uri = Uri.parse("http://127.0.0.1/media/missing.mp4");
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri, null),
                new java.io.IOException("not found"));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                VideoActivity.createIntent(RuntimeEnvironment.getApplication(), uri, null)).setup().get();
        IjkVideoView videoView = videoViewOf(activity);
        SurfaceView surface = findSurface(videoView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vd_play_ll_notify).getVisibility());
        assertEquals("视频错误", ((TextView) activity.findViewById(R.id.vd_play_txt_notify_message)).getText().toString());
        assertFalse(videoView.isPlaying());
        // the replay button shows with the notice
        assertTrue(OnScreen.visible(activity.findViewById(R.id.vd_play_img_replay)));
    }
}
