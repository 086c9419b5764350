// Stand-in for the old Weibo SDK's share response (BaseResponse, named api.share.c by the app's
// files), which the served Weibo SDK 11.x lacks.
package com.sina.weibo.sdk.api.share;

public class c {
    /** The result: 0 done, 1 cancelled, 2 failed. */
    public int b;
}
