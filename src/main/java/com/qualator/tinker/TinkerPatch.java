package com.qualator.tinker;

import java.io.Serializable;

/**
 * The "app_patch" config: the hot-fix patch for an app version (URL, MD5, patch version) and the
 * devices it is for. status "online" keeps it, anything else withdraws it.
 */
public class TinkerPatch implements Serializable {
    public String status;
    public String url;
    public String md5;
    public int version;
    public String appVersion;
    public String appId;
    public String platform;
    public String osVersion;

    public boolean isOnLine() {
        return "online".equalsIgnoreCase(status);
    }

    @Override
    public String toString() {
        return "TinkerPatch{status=" + status + ", url=" + url + ", md5=" + md5 + ", version=" + version
                + ", appVersion=" + appVersion + ", appId=" + appId + ", platform=" + platform + ", osVersion=" + osVersion + "}";
    }
}
