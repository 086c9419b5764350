// Stand-in for XG push's com.tencent.android.tpush.XGPushTextMessage (the XG SDK is not served by
// any registry): a pass-through message.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
