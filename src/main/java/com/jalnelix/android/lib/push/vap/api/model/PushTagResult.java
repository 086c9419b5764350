package com.jalnelix.android.lib.push.vap.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * The push tags the server keeps for this device / user.
 */
public class PushTagResult implements Serializable {
    private List<String> pushTag;

    public List<String> getPushTag() {
        return pushTag;
    }

    public void setPushTag(List<String> pushTag) {
        this.pushTag = pushTag;
    }
}
