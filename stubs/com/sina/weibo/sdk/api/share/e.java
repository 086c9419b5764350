// Stand-in for the old Weibo SDK's IWeiboHandler (named api.share.e by the app's files), which the
// served Weibo SDK 11.x lacks.
package com.sina.weibo.sdk.api.share;

public interface e {
    /** IWeiboHandler.Response: hears the result of a share. */
    interface a_2 {
        void a(c response);
    }
}
