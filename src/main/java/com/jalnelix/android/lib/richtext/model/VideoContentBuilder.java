/*
 * Collects a content type and two URL strings, parsing each into a Uri as it is set, and build
 * copies them into a new VideoContent.
 */
package com.jalnelix.android.lib.richtext.model;

import android.net.Uri;

import com.android.internal.util.Predicate;

/**
 * 用于生成VideoContent实例的builder<br/>
 */
public class VideoContentBuilder {
    private int contentType;
    private Uri videoUrl;
    private Uri posterUrl;

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public VideoContentBuilder setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public VideoContentBuilder setVideoUrl(String videoUrl) {
        // Parsing happens now, so only the Uri is kept, not the string.
        this.videoUrl = Uri.parse(videoUrl);
        return this;
    }

    public VideoContentBuilder setPosterUrl(String posterUrl) {
        this.posterUrl = Uri.parse(posterUrl);
        return this;
    }

    /**
     * Unset URLs stay null and the type stays 0; each call returns a new object.
     */
    public VideoContent build() {
        VideoContent model = new VideoContent();
        model.setContentType(contentType);
        model.setVideoUrl(videoUrl);
        model.setPosterUrl(posterUrl);
        return model;
    }
}
