// Stand-in for the old Weibo SDK's Utility (named b.j by the app's files), which the served Weibo
// SDK 11.x lacks publicly: a() makes a unique id for a shared object.
package com.sina.weibo.sdk.b;

import java.util.UUID;

public class j {
    public static String a() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
