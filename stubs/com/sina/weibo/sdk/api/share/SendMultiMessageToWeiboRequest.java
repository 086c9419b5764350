// Stand-in for the old Weibo SDK's SendMultiMessageToWeiboRequest, which the served Weibo SDK
// 11.x lacks: shares text, image and media together, in the served SDK's WeiboMultiMessage.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    /** The message. */
    public WeiboMultiMessage multiMessage;
}
