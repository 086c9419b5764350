package com.elvevik.fenvolin.model;

/** One remote-config switch with its H5 page: enabled, title, url (config centre JSON). */
public class ConfigEntry {
    private boolean enabled;
    private String title;
    private String url;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
