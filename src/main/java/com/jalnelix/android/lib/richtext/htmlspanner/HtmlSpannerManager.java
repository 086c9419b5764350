package com.jalnelix.android.lib.richtext.htmlspanner;

import android.graphics.Typeface;

/**
 * Holds the spanner the rich text views parse with, and the typeface it applies.
 */
public class HtmlSpannerManager {

    private static final HtmlSpannerManager INSTANCE = new HtmlSpannerManager();

    private HtmlSpannerManager() {
    }

    public static HtmlSpannerManager getInstance() {
        return INSTANCE;
    }

    public void setTypeface(Typeface typeface) {
        getSpanner().setTypeface(typeface);
    }

    public HtmlSpanner getSpanner() {
        return HtmlSpanner.getInstance();
    }
}
