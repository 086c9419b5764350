package com.elvevik.fenvolin.activity;

/** The "how to post" notice of the own profile (config kd_h5_links.add_feed_notice): its link text, page and switch. */
class FeedNotice {
    String title;
    String url;
    boolean active;
}
