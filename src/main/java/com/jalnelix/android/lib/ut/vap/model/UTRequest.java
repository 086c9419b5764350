package com.jalnelix.android.lib.ut.vap.model;

import com.jalnelix.vap.android.BaseRequest;

/**
 * Body of a UT upload: s holds the log lines, ak the app key.
 */
public class UTRequest extends BaseRequest {
    private String s;
    private String ak;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }
}
