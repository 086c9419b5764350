// Stand-in for the old Weibo SDK's WeiboShareSDK (named api.share.m by the app's files), which the
// served Weibo SDK 11.x lacks. Sharing through Weibo is not rebuilt: the API it makes answers as
// when the Weibo app is absent, so nothing is sent and no reply comes.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class m {
    /** createWeiboAPI(context, appKey). */
    public static f a(Context context, String appKey) {
        return new f() {
            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean b() {
                return false;
            }

            @Override
            public int c() {
                return 0;
            }

            @Override
            public boolean d() {
                return false;
            }

            @Override
            public boolean a(Activity activity, b request) {
                return false;
            }

            @Override
            public boolean a(Intent intent, e.a_2 handler) {
                return false;
            }
        };
    }
}
