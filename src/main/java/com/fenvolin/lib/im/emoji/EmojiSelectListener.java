package com.fenvolin.lib.im.emoji;

/**
 * Told when an emoji or the delete key of the emoji panel is tapped.
 */
public interface EmojiSelectListener {
    void onEmojiSelected(Emoji emoji);

    void onEmojiDelete();
}
