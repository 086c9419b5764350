// Stand-in for the old Weibo SDK's share request base (BaseRequest), which the served Weibo SDK
// 11.x lacks.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    /** The transaction id. */
    public String transaction;
}
