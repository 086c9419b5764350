package com.elvevik.fenvolin.model;

import java.io.Serializable;

/**
 * A user of the photo feed as their profile shows them.
 */
public class UserInfo implements Serializable {
    public String userId;
    public String nickname;
    public String avatarUrl;
    public String description;
    /** The text a share of this profile carries. */
    public String shareText;
    public int likeCount;
    public int feedCount;
    public int attentionCount;
    public int fansCount;
    /** Whether the signed-in user follows them. */
    public boolean followed;
    /** Editors' profiles show only their posts (no follow, no lists). */
    public boolean isEditor;
    public boolean hasShop;
    /** Their shop's app name (opens the shop). */
    public String shopAppName;
}
