package com.elvevik.fenvolin.ui.details.base.event;

/**
 * The posts tab a topic's post list switched to: "HOT" or "NEW".
 */
public class PostTabChangeEvent {
    private final String tab;

    public PostTabChangeEvent(String tab) {
        this.tab = tab;
    }

    public String getTab() {
        return tab;
    }

    public boolean isHot() {
        return "HOT".equals(tab);
    }
}
