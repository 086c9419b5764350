// Stand-in for the old Weibo SDK's SendMultiMessageToWeiboRequest (named api.share.i by the app's
// files), which the served Weibo SDK 11.x lacks: shares text, image and media together, in the
// served SDK's WeiboMultiMessage.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class i extends b {
    /** The message. */
    public WeiboMultiMessage b;
}
