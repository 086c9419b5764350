/*
 * Immutable pair of a result code and a share type, both plain ints set once by the constructor.
 */
package com.elvevik.fenvolin.business.share;

public class ShareResult {
    private int resultCode;
    private int shareType;

    public ShareResult(int resultCode, int shareType) {
        this.resultCode = resultCode;
        this.shareType = shareType;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getShareType() {
        return shareType;
    }
}
