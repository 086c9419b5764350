// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushMessage (the MiPush SDK is not
// served by any registry): a pushed message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;
    private boolean notified;

    public String getContent() {
        return content;
    }

    public boolean isNotified() {
        return notified;
    }
}
