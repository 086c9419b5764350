/*
 * Content element holding the same text in two forms, a plain string and a Spannable; the two are
 * set separately and nothing keeps them in step.
 */
package com.jalnelix.android.lib.richtext.model;

import android.text.Spannable;

import com.android.internal.util.Predicate;

/**
 * This class represents text content.<br/>
 */
public class TextContent extends BaseContent {

    private Spannable spannable;
    private String text;

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public TextContent() {
        super();
    }

    /**
     * TextContentBuilder sets this together with the text.
     */
    public void setSpannable(Spannable content) {
        this.spannable = content;
    }

    public Spannable getSpannable() {
        return spannable;
    }

    public void setText(String content) {
        this.text = content;
    }

    public String getText() {
        return text;
    }
}
