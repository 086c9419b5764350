package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

import java.io.Serializable;

/**
 * A person shown by their picture (a liker, a follower, a user list row): the picture, their user
 * id and name, and whether the signed-in user follows them.
 */
public class FeedImage implements Serializable, TemplateItem {
    public String imageUrl;
    public String userId;
    public String nickname;
    public String description;
    public boolean followed;

    @Override
    public String getId() {
        return userId;
    }

    @Override
    public String getItemId() {
        return userId;
    }
}
