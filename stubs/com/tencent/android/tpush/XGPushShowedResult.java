// Stand-in for XG push's com.tencent.android.tpush.XGPushShowedResult (the XG SDK is not served by
// any registry): a notification that was shown.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
