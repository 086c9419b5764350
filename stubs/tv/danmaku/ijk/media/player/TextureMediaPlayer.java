// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.TextureMediaPlayer (ijkplayer-java is not
// served by any registry): wraps another IMediaPlayer and hands every call on to it; listeners hear
// this wrapper as their player.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * Unlike ijkplayer's TextureMediaPlayer, this stub holds no SurfaceTexture. In ijkplayer,
 * setDisplay and setSurface are ignored while a SurfaceTexture is held, and reset and release also
 * free that texture. Here, every call goes straight to the wrapped player, and nothing of its own
 * is freed.
 */
public class TextureMediaPlayer implements IMediaPlayer {
    private final IMediaPlayer backEnd;

    public TextureMediaPlayer(IMediaPlayer backEnd) {
        this.backEnd = backEnd;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        backEnd.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        backEnd.setSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        backEnd.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        backEnd.setDataSource(path);
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        backEnd.setDataSource(mediaDataSource);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        backEnd.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        backEnd.start();
    }

    @Override
    public void pause() throws IllegalStateException {
        backEnd.pause();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        backEnd.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return backEnd.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return backEnd.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return backEnd.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return backEnd.getVideoHeight();
    }

    @Override
    public int getVideoSarNum() {
        return backEnd.getVideoSarNum();
    }

    @Override
    public int getVideoSarDen() {
        return backEnd.getVideoSarDen();
    }

    @Override
    public void setAudioStreamType(int streamType) {
        backEnd.setAudioStreamType(streamType);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        backEnd.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void reset() {
        backEnd.reset();
    }

    @Override
    public void release() {
        backEnd.release();
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        backEnd.setOnPreparedListener(listener == null ? null : new OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                listener.onPrepared(TextureMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        backEnd.setOnCompletionListener(listener == null ? null : new OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                listener.onCompletion(TextureMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        backEnd.setOnBufferingUpdateListener(listener == null ? null : new OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                listener.onBufferingUpdate(TextureMediaPlayer.this, percent);
            }
        });
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        backEnd.setOnSeekCompleteListener(listener == null ? null : new OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                listener.onSeekComplete(TextureMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        backEnd.setOnVideoSizeChangedListener(listener == null ? null : new OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                listener.onVideoSizeChanged(TextureMediaPlayer.this, width, height, sarNum, sarDen);
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        backEnd.setOnErrorListener(listener == null ? null : new OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                return listener.onError(TextureMediaPlayer.this, what, extra);
            }
        });
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        backEnd.setOnInfoListener(listener == null ? null : new OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return listener.onInfo(TextureMediaPlayer.this, what, extra);
            }
        });
    }
}
