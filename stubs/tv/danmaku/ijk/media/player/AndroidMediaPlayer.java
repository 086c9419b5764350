// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.AndroidMediaPlayer (ijkplayer-java is not
// served by any registry): the IMediaPlayer that hands everything on to android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class AndroidMediaPlayer implements IMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();
    private IMediaDataSource dataSource;

    @Override
    public void setDisplay(SurfaceHolder sh) {
        player.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        player.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // ijkplayer's version turns a file: URI into its bare path before handing it to
        // MediaPlayer, while this stub passes any string unchanged.
        player.setDataSource(path);
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        dataSource = mediaDataSource;
        player.setDataSource(new DataSourceAdapter(mediaDataSource));
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        player.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        player.start();
    }

    @Override
    public void pause() throws IllegalStateException {
        player.pause();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        player.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    /** MediaPlayer has square samples. */
    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void reset() {
        // In ijkplayer, reset catches an IllegalStateException from MediaPlayer and also clears
        // the listeners set through this class; this stub lets the exception through and keeps
        // those listeners attached.
        player.reset();
        closeDataSource();
    }

    @Override
    public void release() {
        player.release();
        closeDataSource();
    }

    private void closeDataSource() {
        if (dataSource != null) {
            try {
                dataSource.close();
            } catch (IOException e) {
                // nothing more to release
            }
            dataSource = null;
        }
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(AndroidMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(AndroidMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null : new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                listener.onBufferingUpdate(AndroidMediaPlayer.this, percent);
            }
        });
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                listener.onSeekComplete(AndroidMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener == null ? null : new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                listener.onVideoSizeChanged(AndroidMediaPlayer.this, width, height, 1, 1);
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return listener.onError(AndroidMediaPlayer.this, what, extra);
            }
        });
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return listener.onInfo(AndroidMediaPlayer.this, what, extra);
            }
        });
    }

    /** Lets MediaPlayer read an IMediaDataSource. */
    private static class DataSourceAdapter extends MediaDataSource {
        private final IMediaDataSource source;

        DataSourceAdapter(IMediaDataSource source) {
            this.source = source;
        }

        @Override
        public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
            return source.readAt(position, buffer, offset, size);
        }

        @Override
        public long getSize() throws IOException {
            return source.getSize();
        }

        @Override
        public void close() throws IOException {
            source.close();
        }
    }
}
