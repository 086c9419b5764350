package com.jalnelix.android.lib.vdplayer.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaManagerTest {

    private static IMediaPlayer player(final CountDownLatch released) {
        return (IMediaPlayer) Proxy.newProxyInstance(IMediaPlayer.class.getClassLoader(),
                new Class<?>[]{IMediaPlayer.class}, (proxy, method, args) -> {
                    if (method.getName().equals("release")) {
                        released.countDown();
                    }
                    return null;
                });
    }

    /** A release asked for just as the idle release thread closes still releases its player. */
    @Test
    public void releaseAskedAsThreadClosesStillRuns() throws Exception {
        CountDownLatch first = new CountDownLatch(1);
        MediaManager.INSTANCE.releaseMediaPLayer(player(first));
        assertTrue(first.await(5, TimeUnit.SECONDS));
        // the release arms the 10 s close
        for (int i = 0; i < 250 && !MediaManager.INSTANCE.releaseHandler.hasMessages(2); i++) {
            Thread.sleep(20);
        }

        CountDownLatch second = new CountDownLatch(1);
        synchronized (MediaManager.INSTANCE) {
            Thread releaseThread = MediaManager.INSTANCE.releaseThread;
            // 10 s idle: the close starts and waits for the lock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            for (int i = 0; i < 250 && releaseThread.getState() != Thread.State.BLOCKED; i++) {
                Thread.sleep(20);
            }
            MediaManager.INSTANCE.releaseMediaPLayer(player(second));
        }
        assertTrue(second.await(5, TimeUnit.SECONDS));
    }
}
