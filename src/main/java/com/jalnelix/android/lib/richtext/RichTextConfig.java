/*
 * Holds rich-text settings made by the nested Builder, whose defaults are line spacing 1.15, font
 * size 16 and zero margins; only the margins can be changed before build.
 */
package com.jalnelix.android.lib.richtext;

import android.graphics.Rect;

import com.android.internal.util.Predicate;

/**
 * 用于配置SDK用的config<br/>
 */
public final class RichTextConfig {

    // 行距
    public float lineSpacing;
    // 字体大小
    public int fontSize;
    public Rect margins;

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Package-private, so outside code gets instances from Builder.build; the margins Rect is
     * shared with the builder, not copied.
     */
    RichTextConfig(Builder builder) {
        fontSize = builder.fontSize;
        lineSpacing = builder.lineSpacing;
        margins = builder.margins;
    }

    public static class Builder {
        float lineSpacing = 1.15f;
        int fontSize = 16;
        Rect margins = new Rect(0, 0, 0, 0);

        static {
            // Never runs; only keeps a reference to Predicate
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public Builder() {

        }

        public Builder setMargins(Rect margins) {
            this.margins = margins;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values.
         */
        public RichTextConfig build() {
            return new RichTextConfig(this);
        }
    }

}
