// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkLibLoader (ijkplayer-java is not served
// by any registry): loads a native library of the player by name.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
