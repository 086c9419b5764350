/*
 * Keeps a process-wide singleton that weakly tracks the current PlayerView, caches playback
 * positions per URL and releases IMediaPlayer instances on a background thread. releaseMediaPLayer
 * starts a HandlerThread when none exists and queues the player to ReleaseHandler, which resets
 * and releases it. Each release then schedules the thread to quit 10 seconds later, and any later
 * release pushes that back. Starting and stopping the thread both lock INSTANCE, so they cannot
 * overlap.
 */
package com.jalnelix.android.lib.vdplayer.widget;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.jalnelix.android.lib.vdplayer.view.PlayerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public enum MediaManager {
    INSTANCE;
    //内部子线程 处理video释放事情
    HandlerThread releaseThread;
    Handler releaseHandler;
    private final int RELEASE_MESSAGE = 1;
    private final int CLOSE_THREAD_MESSAGE = 2;
    /**
     * Held weakly so the manager does not keep a detached view alive.
     */
    WeakReference<PlayerView> currentPlayerView;
    //记录相同url播放seek的值
    Map<String, Long> videoPlayPositionCache = new ConcurrentHashMap<>();

    public PlayerView getCurrPlayerView() {
        // Null if no view was set or the view has been garbage collected.
        return currentPlayerView == null ? null : currentPlayerView.get();
    }

    public void setCurreentPlayerView(PlayerView playerView) {
        if (playerView == null) {
            currentPlayerView = null;
        }
        currentPlayerView = new WeakReference<>(playerView);
    }

    public long getPositionCache(String url) {
        // -1 means no position is cached, and a null url also gives -1.
        return url != null && videoPlayPositionCache.containsKey(url) ? videoPlayPositionCache.get(url) : -1;
    }

    public void setPositionCache(String url, long seekPosition) {
        if (url != null) {
            videoPlayPositionCache.put(url, seekPosition);
        }
    }

    public void removePositionCache(String url) {
        if (url != null) {
            videoPlayPositionCache.remove(url);
        }
    }

    public void releaseMediaPLayer(IMediaPlayer player) {
        // Same lock as the shutdown case, so a new message cannot go to a handler whose thread is
        // quitting.
        synchronized (INSTANCE) {
            if (releaseThread == null) {
                releaseThread = new HandlerThread("release media player");
                releaseThread.start();
                releaseHandler = new ReleaseHandler(releaseThread.getLooper());
            }
            Message msg = Message.obtain();
            msg.what = RELEASE_MESSAGE;
            msg.obj = player;
            releaseHandler.sendMessage(msg);
        }
    }

    private class ReleaseHandler extends Handler {
        public ReleaseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RELEASE_MESSAGE:
                    if (msg.obj instanceof IMediaPlayer) {
                        IMediaPlayer player = (IMediaPlayer) msg.obj;
                        player.reset();
                        player.release();
                    }
                    // Restarts the idle timer: a release at 0s and another at 4s move the shutdown
                    // from 10s to 14s.
                    this.removeMessages(CLOSE_THREAD_MESSAGE);
                    this.sendEmptyMessageDelayed(CLOSE_THREAD_MESSAGE, 10000);
                    break;
                case CLOSE_THREAD_MESSAGE:
                    synchronized (MediaManager.INSTANCE) {
                        // A release queued while this waited for the lock runs first and restarts the timer.
                        if (this.hasMessages(RELEASE_MESSAGE)) {
                            break;
                        }
                        if (releaseThread != null) {
                            releaseThread.quit();
                        } else {
                            this.getLooper().quit();
                        }
                        releaseThread = null;
                        releaseHandler = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
