/*
 * Carries a new topic post: the topic id, the text and the image addresses.
 */
package com.elvevik.fenvolin.data.model.request;

import com.elvevik.fenvolin.model.IModel;

import java.util.List;

/**
 * A new post in a topic: its text and the uploaded images' urls.
 */
public class ReqTopicPostSubmit implements IModel {
    private long topicId;
    private String content;
    /**
     * Image addresses are stored as given; the list may be null or empty.
     */
    private List<String> images;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
