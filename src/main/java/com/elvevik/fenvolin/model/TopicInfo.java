package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

import java.io.Serializable;
import java.util.List;

/**
 * A feed topic (or brand): its tag, picture and text, its page link, and how many people like it,
 * posted photos and praised.
 */
public class TopicInfo implements Serializable, TemplateItem {
    public String id;
    public String tag;
    public String name;
    public String imageUrl;
    public String description;
    public String url;
    public int likerCount;
    public int photoCount;
    public int praiseCount;
    /** Avatars of some of the people who like it. */
    public List<FeedImage> likers;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemId() {
        return id;
    }
}
