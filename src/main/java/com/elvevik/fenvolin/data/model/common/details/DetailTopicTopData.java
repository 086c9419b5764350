/*
 * Holds a topic's id and title as a details list item; the content item id comes from
 * DetailsInfoIdData, and the setters store values without checks.
 */
package com.elvevik.fenvolin.data.model.common.details;


/**
 * The topic a post belongs to.
 */
public class DetailTopicTopData extends DetailsInfoIdData {
    private long topicId;
    private String title;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
