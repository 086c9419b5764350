// Stand-in for the old Weibo SDK's single-object message (WeiboMessage, named api.a_2 by the app's
// files), which the served Weibo SDK 11.x lacks: the media object one share request carries.
package com.sina.weibo.sdk.api;

public class a_2 {
    /** The media object shared. */
    public MediaObject a;
}
