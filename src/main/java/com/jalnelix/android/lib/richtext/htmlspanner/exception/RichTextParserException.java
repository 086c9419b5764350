package com.jalnelix.android.lib.richtext.htmlspanner.exception;

import android.view.View;

import com.jalnelix.android.lib.richtext.view.WDRichTextLayout;

/**
 * Thrown by WDRichTextLayout.setContent when the HTML can't be parsed into items; the caller
 * stops the layout and shows the content another way.
 */
public class RichTextParserException extends RuntimeException {

    public RichTextParserException(Throwable cause) {
        super(cause);
    }

    /**
     * Clears what the failed parse left in the layout and hides it.
     */
    public void stop(WDRichTextLayout layout) {
        if (layout != null) {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
    }

    public String getExceptionName() {
        return getCause() != null ? getCause().getClass().getName() : getClass().getName();
    }

    public String getExceptionDetail() {
        return getCause() != null ? String.valueOf(getCause().getMessage()) : String.valueOf(getMessage());
    }
}
