// Stand-in for the old Weibo SDK's share response (BaseResponse), which the served Weibo SDK 11.x
// lacks.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    /** The result: 0 done, 1 cancelled, 2 failed. */
    public int errCode;
}
