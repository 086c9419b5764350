// Stand-in for the old Weibo SDK's IWeiboShareAPI (named api.share.f by the app's files), which the
// served Weibo SDK 11.x lacks.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface f {
    /** Whether the Weibo app is installed. */
    boolean a();

    /** Whether the installed Weibo app supports the share API. */
    boolean b();

    /** The share API level of the installed Weibo app. */
    int c();

    /** Registers the app with the Weibo app. */
    boolean d();

    /** Sends a share request to the Weibo app. */
    boolean a(Activity activity, b request);

    /** Hands the Weibo app's reply in intent to handler. */
    boolean a(Intent intent, e.a_2 handler);
}
