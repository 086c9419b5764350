/*
 * Simple bean for one seller message that a TemplateItem-based list can show. It does no parsing
 * of its own, so every field is whatever a caller sets, and url stays null unless set.
 */
package com.fenvolin.weishop.model;

import com.elvevik.fenvolin.template.TemplateItem;

/** One seller message: title, content, time, and an optional page (url) it links to. */
public class MessageItem implements TemplateItem {
    private String id;
    private String title;
    private String content;
    private String time;
    private String url;

    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns id as well, so for a message the two TemplateItem keys always agree and setId
     * changes both.
     */
    @Override
    public String getItemId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
