package com.jalnelix.android.lib.richtext.model;

import com.android.internal.util.Predicate;

/**
 * 内容元素的基类<br/>
 */
public abstract class BaseContent {
    /**
     * Stays 0 until setContentType is called. What each value means is left to callers.
     */
    private int contentType; // 类型

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }
}
