/*
 * Holder for text items: it wraps a WDRichTextView, pads it from the globally configured margins
 * according to list position, and passes the item's HTML and spannable to the view on bind.
 */
package com.jalnelix.android.lib.richtext.view;

import android.content.Context;
import android.graphics.Rect;

import com.jalnelix.android.lib.richtext.RichTextManager;
import com.jalnelix.android.lib.richtext.model.TextContent;

public class RichTextItemHolder extends BaseItemHolder<TextContent> {


    public RichTextItemHolder(Context context, int positionType) {
        super(new WDRichTextView(context));
        Rect margins = RichTextManager.getInstance().getConfig().margins;
        // 100: 第一项, 101: 中间项, 102: 最后一项
        switch (positionType) {
            case 100:
                itemView.setPadding(margins.left, margins.top,
                        margins.right, 0);
                break;
            case 101:
                itemView.setPadding(margins.left, 0,
                        margins.right, 0);
                break;
            case 102:
                itemView.setPadding(margins.left, 0,
                        margins.right, margins.bottom);
                break;
            // Any other code falls back to the middle-item padding.
            default:
                itemView.setPadding(margins.left, 0,
                        margins.right, 0);
                break;
        }
    }

    /**
     * The view only stores the content here; its text is set on a later measure pass.
     */
    @Override
    public void bind(TextContent data) {
        ((WDRichTextView)itemView).setHtmlContent(data.getText(), data.getSpannable());
    }


}
