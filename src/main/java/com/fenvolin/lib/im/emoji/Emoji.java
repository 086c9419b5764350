package com.fenvolin.lib.im.emoji;

/**
 * One emoji: the text code it is sent as, and its picture.
 */
public class Emoji {
    public final String code;
    public final int icon;

    public Emoji(String code, int icon) {
        this.code = code;
        this.icon = icon;
    }
}
