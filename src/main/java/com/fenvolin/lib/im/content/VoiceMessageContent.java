package com.fenvolin.lib.im.content;

/**
 * A voice message: its recording, its length in milliseconds and the text shown where voice is
 * not supported.
 */
public class VoiceMessageContent extends MessageContent {
    private int duration;
    private String localPath;
    private String url;
    private String fallbackText;
    private boolean played;
    /** Playback state the player view shows: 2/6 loading, 4 playing, others idle. */
    public int state;

    public VoiceMessageContent() {
        super(3);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public void setFallbackText(String fallbackText) {
        this.fallbackText = fallbackText;
    }

    @Override
    public String encode() {
        return url != null ? url : localPath;
    }

    @Override
    public String getDisplayText() {
        return fallbackText != null ? fallbackText : "[语音]";
    }
}
