// Stand-in for the old Weibo SDK's share request base (BaseRequest, named api.share.b by the app's
// files), which the served Weibo SDK 11.x lacks.
package com.sina.weibo.sdk.api.share;

public abstract class b {
    /** The transaction id. */
    public String a;
}
