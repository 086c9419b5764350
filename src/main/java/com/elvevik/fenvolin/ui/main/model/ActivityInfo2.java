/*
 * Mutable holder for an activity's int type and long id, with plain getters and setters; both
 * default to zero.
 */
package com.elvevik.fenvolin.ui.main.model;

public class ActivityInfo2 {
    private int type;
    private long infoId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoIdOrActivityId) {
        this.infoId = infoIdOrActivityId;
    }
}
