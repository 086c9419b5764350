/*
 * Holds one audio clip's source, title and times, together with playing and prepared flags that
 * start false and are changed only through their setters. The player object is attached with
 * setMediaPlayer and read back later, so each item carries its own player while it is in use.
 */
package com.elvevik.fenvolin.data.model.common.details;


/**
 * An audio clip of a content item and its playback state; the player is kept with it while it plays.
 */
public class DetailsAudioData extends DetailsInfoIdData {
    private String title;
    private String audioSrc;
    private long totalTime;
    private long curPlayTime;
    private boolean playing;
    private boolean prepared;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudioSrc() {
        return audioSrc;
    }

    public void setAudioSrc(String audioSrc) {
        this.audioSrc = audioSrc;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getCurPlayTime() {
        return curPlayTime;
    }

    public void setCurPlayTime(long curPlayTime) {
        this.curPlayTime = curPlayTime;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    /**
     * transient keeps the player out of Java serialization, so after a restore this field is null
     * even when playing was saved as true.
     */
    private transient android.media.MediaPlayer mediaPlayer;

    public android.media.MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(android.media.MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
}
