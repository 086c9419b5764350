package com.elvevik.fenvolin.route.request;

/** The url a {@link com.elvevik.fenvolin.route.Router} opens. */
public class UrlRequest {

    private String url;

    public UrlRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }
}
