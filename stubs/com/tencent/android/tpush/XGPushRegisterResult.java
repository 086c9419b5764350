// Stand-in for XG push's com.tencent.android.tpush.XGPushRegisterResult (the XG SDK is not served
// by any registry): the token a registration gave.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
