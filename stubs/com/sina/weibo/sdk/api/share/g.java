// Stand-in for the old Weibo SDK's SendMessageToWeiboRequest (named api.share.g by the app's
// files), which the served Weibo SDK 11.x lacks: shares one media object.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.a_2;

public class g extends b {
    /** The message. */
    public a_2 b;
}
