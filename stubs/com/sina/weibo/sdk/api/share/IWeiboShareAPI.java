// Stand-in for the old Weibo SDK's IWeiboShareAPI, which the served Weibo SDK 11.x lacks.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    /** Whether the Weibo app is installed. */
    boolean isWeiboAppInstalled();

    /** Whether the installed Weibo app supports the share API. */
    boolean isWeiboAppSupportAPI();

    /** The share API level of the installed Weibo app. */
    int getWeiboAppSupportAPI();

    /** Registers the app with the Weibo app. */
    boolean registerApp();

    /** Sends a share request to the Weibo app. */
    boolean sendRequest(Activity activity, BaseRequest request);

    /** Hands the Weibo app's reply in intent to handler. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
