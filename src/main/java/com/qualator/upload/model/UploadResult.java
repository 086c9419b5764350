package com.qualator.upload.model;

import java.io.Serializable;

/**
 * A finished upload: the file's URL as the server gives it (without scheme) and, set by the
 * client, the same URL with the upload scheme in front.
 */
public class UploadResult implements Serializable {
    private String url;
    private String schemeUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    @Override
    public String toString() {
        return "UploadResult{url=" + url + ", schemeUrl=" + schemeUrl + "}";
    }
}
