package com.fenvolin.lib.im.content;

/**
 * A text message (emoji are kept as their [code] text).
 */
public class TextMessageContent extends MessageContent {
    public final String text;

    public TextMessageContent(String text) {
        super(1);
        this.text = text;
    }

    @Override
    public String encode() {
        return text;
    }

    @Override
    public String getDisplayText() {
        return text;
    }
}
