// Stand-in for the old Weibo SDK's IWeiboHandler, which the served Weibo SDK 11.x lacks.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    /** IWeiboHandler.Response: hears the result of a share. */
    interface Response {
        void onResponse(BaseResponse response);
    }
}
