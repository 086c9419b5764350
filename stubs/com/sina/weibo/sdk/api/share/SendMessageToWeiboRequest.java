// Stand-in for the old Weibo SDK's SendMessageToWeiboRequest, which the served Weibo SDK 11.x
// lacks: shares one media object.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
    /** The message. */
    public WeiboMessage message;
}
