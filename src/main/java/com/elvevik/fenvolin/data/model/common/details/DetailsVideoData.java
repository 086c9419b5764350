/*
 * Carries a video entry's cover image URL, source URL, title and autoplay flag through getters and
 * setters; two entries count as equal when their video sources match.
 */
package com.elvevik.fenvolin.data.model.common.details;

import com.android.internal.util.Predicate;

public class DetailsVideoData extends DetailsInfoIdData {

    private String imgUrl;
    private String videoSrc;
    private boolean autoPlay;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoSrc() {
        return videoSrc;
    }

    public void setVideoSrc(String videoSrc) {
        this.videoSrc = videoSrc;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null || !(obj instanceof DetailsVideoData)) {
            return false;
        }

        // Only videoSrc decides equality, so title, cover and autoplay are ignored; when this
        // side's videoSrc is null the result is false for every argument.
        if (videoSrc != null) {
            return videoSrc.equals(((DetailsVideoData) obj).videoSrc);
        }
        return false;
    }
}
