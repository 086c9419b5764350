// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (ijkplayer-java and its
// native ffmpeg libraries are not served by any registry). It plays through
// android.media.MediaPlayer (AndroidMediaPlayer), so it loads no native library; the ffmpeg
// options it is given have no MediaPlayer counterpart and are only kept.
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer extends AndroidMediaPlayer {
    public static final int IJK_LOG_SILENT = 8;

    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static int logLevel;

    private final Map<String, Long> options = new HashMap<String, Long>();

    public IjkMediaPlayer(IjkLibLoader libLoader) {
    }

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }
}
