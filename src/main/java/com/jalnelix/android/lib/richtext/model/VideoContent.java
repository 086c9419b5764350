/*
 * Content element for a video, holding the video's Uri and a poster image Uri; VideoContentBuilder
 * parses strings into these Uris.
 */
package com.jalnelix.android.lib.richtext.model;

import android.net.Uri;

import com.android.internal.util.Predicate;

/**
 * 视频数据实体<br/>
 */
public class VideoContent extends BaseContent {

    private Uri videoUrl;
    private Uri posterUrl;

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Stores the Uri as given; no parsing happens here.
     */
    public void setVideoUrl(Uri videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Uri getVideoUrl() {
        return this.videoUrl;
    }

    public void setPosterUrl(Uri posterUrl) {
        this.posterUrl = posterUrl;
    }

    public Uri getPosterUrl() {
        return this.posterUrl;
    }
}
