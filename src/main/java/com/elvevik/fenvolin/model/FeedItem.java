package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

import java.io.Serializable;

/**
 * One post of the photo-sharing feed.
 */
public class FeedItem implements Serializable, TemplateItem {
    public String id;
    public String userId;
    public String description;
    public ImageInfo imageInfo;
    /** Link of the post's web page (what a share opens). */
    public String url;
    /** The author's name and avatar. */
    public String userName;
    public String userAvatar;
    /** Whether the signed-in user follows the author. */
    public boolean followed;
    /** Whether the signed-in user praised the post. */
    public boolean praised;
    /** Just published by the user (shown on top before the next reload). */
    public boolean isNew;
    /** Published in this app while the list was open (inserted on top). */
    public boolean justPublished;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemId() {
        return id;
    }
}
