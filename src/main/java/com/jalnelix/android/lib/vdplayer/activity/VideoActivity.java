/*
 * Full-screen activity that plays one video whose URI and title arrive as intent extras.
 * createIntent writes the extras under the same keys that readIntentExtras reads. onCreate then
 * sets the layout, reads the extras, attaches a DefaultFullScreenMediaPanel showing the title to
 * the PlayerView, and starts playback, in that order.
 */
package com.jalnelix.android.lib.vdplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.internal.util.Predicate;
import com.fenvolin.compat.BaseActivity;
import com.jalnelix.android.lib.vdplayer.R;
import com.jalnelix.android.lib.vdplayer.view.DefaultFullScreenMediaPanel;
import com.jalnelix.android.lib.vdplayer.view.PlayerView;

public class VideoActivity extends BaseActivity {
    private Uri videoUri = null;
    private String title = null;

    PlayerView playerView;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The "VIDEO_URI" and "VIDEO_TITLE" keys must match those read in readIntentExtras. The
     * full-screen button of DefaultMediaPanel calls this with a null title.
     */
    public static Intent createIntent(Context context, Uri uri, String title) {
        Intent i = new Intent(context, VideoActivity.class);
        i.putExtra("VIDEO_TITLE", title);
        i.putExtra("VIDEO_URI", uri);
        return i;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The order matters: setContentView must come before findViewById, the extras must be read
     * before the panel's title is set, and the player view must exist before playback starts.
     */
    private void init() {
        setContentView(R.layout.vd_play_activity_video);
        readIntentExtras();
        initPlayerView();
        startPlayback();
    }

    private void readIntentExtras() {
        videoUri = getIntent().getParcelableExtra("VIDEO_URI");
        title = getIntent().getStringExtra("VIDEO_TITLE");
    }

    private void initPlayerView() {
        playerView = (PlayerView) findViewById(R.id.vd_play_player_view);
        DefaultFullScreenMediaPanel mediaPanel = new DefaultFullScreenMediaPanel(this);
        playerView.setMediaPanel(mediaPanel);
        // The title is null when the activity is opened from DefaultMediaPanel's full-screen
        // button, because that button passes null.
        mediaPanel.setTitle(title);
    }

    private void startPlayback() {
        playerView.setVideoUri(videoUri,null);
        playerView.start();
    }
}
