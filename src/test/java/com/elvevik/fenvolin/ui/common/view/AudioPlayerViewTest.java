package com.elvevik.fenvolin.ui.common.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A voice notice plays to its end, and one tap plays it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class AudioPlayerViewTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void aVoiceNoticePlaysAgainAfterItsEnd() throws Exception {
        String clip = "http://127.0.0.1:9/notice.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        program.server.answerVap("kdserver/message.getSysMessageList",
                "[{\"referenceType\":4,\"content\":\"" + clip + "\",\"receiveTime\":1700000000000,\"audioData\":{}}]");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/sysmessagelist"));
        Activity activity = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), "3 \u2033"));
        AudioPlayerView player = (AudioPlayerView) activity.findViewById(R.id.message_audio_player);
        player.performClick();
        assertTrue(player.getAudioData().getMediaPlayer().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertTrue(!player.getAudioData().getMediaPlayer().isPlaying() && !player.getAudioData().isPlaying());
        player.performClick();
        assertTrue(player.getAudioData().getMediaPlayer().isPlaying());
    }

    @Test
    public void aVoiceNoticeWithoutAClipShowsItsPlayer() throws Exception {
        program.server.answerVap("kdserver/message.getSysMessageList",
                "[{\"referenceType\":4,\"content\":\"\",\"receiveTime\":1700000000000,\"audioData\":{}}]");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/sysmessagelist"));
        Activity activity = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        assertTrue(ProgramServer.idleUntil(() -> OnScreen.visible(activity.findViewById(R.id.message_audio_player))));
    }
}
