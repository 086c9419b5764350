// Stand-in for the old Weibo SDK's single-object message (WeiboMessage), which the served Weibo
// SDK 11.x lacks: the media object one share request carries.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    /** The media object shared. */
    public MediaObject mediaObject;
}
