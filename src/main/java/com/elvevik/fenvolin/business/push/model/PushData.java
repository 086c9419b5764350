package com.elvevik.fenvolin.business.push.model;

import java.io.Serializable;

/**
 * What a push carries to the screen that opens it: p is the route (or web address) to open, wt
 * its tracking value.
 */
public class PushData implements Serializable {

    private String p;
    private String wt;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getWt() {
        return wt;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }
}
