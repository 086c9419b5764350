package com.qualator.phoenix.model;

import java.io.Serializable;

/**
 * One web app of the "hybridInfo" config: its zip's URL and MD5 for a version.
 */
public class WebAppItem implements Serializable {
    public String appName;
    public String version;
    public String url;
    public String md5;
}
