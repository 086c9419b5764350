/*
 * Collects a content type, text and Spannable, then build copies them into a new TextContent.
 */
package com.jalnelix.android.lib.richtext.model;

import android.text.Spannable;

import com.android.internal.util.Predicate;

/**
 * 用于生成TextContent实例的builder<br/>
 */
public class TextContentBuilder {
    private int contentType;
    private String text;
    private Spannable spannable;

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Left unset, the type stays 0.
     */
    public TextContentBuilder setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    /**
     * Takes both forms together, the only way this builder sets either.
     */
    public TextContentBuilder setTextAndSpannable(String contentString, Spannable contentSpannable) {
        this.text = contentString;
        this.spannable = contentSpannable;
        return this;
    }

    /**
     * Each call returns a new object; building twice gives two instances sharing the same
     * Spannable.
     */
    public TextContent build() {
        TextContent model = new TextContent();
        model.setSpannable(spannable);
        model.setText(text);
        model.setContentType(contentType);
        return model;
    }
}
