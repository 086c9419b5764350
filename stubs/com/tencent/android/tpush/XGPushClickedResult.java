// Stand-in for XG push's com.tencent.android.tpush.XGPushClickedResult (the XG SDK is not served
// by any registry): what was done to a notification (0 opened, 2 cleared).
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private long actionType;

    public long getActionType() {
        return actionType;
    }
}
