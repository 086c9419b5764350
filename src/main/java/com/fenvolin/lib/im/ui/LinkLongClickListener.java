/*
 * On a long press, copies the whole text of the message view to the system clipboard as plain
 * text, then shows a short toast.
 */
package com.fenvolin.lib.im.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * A long press on a message text copies it.
 */
class LinkLongClickListener implements View.OnLongClickListener {
    private final IMSpannbleTextView view;
    private final Context context;

    LinkLongClickListener(IMSpannbleTextView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("im", view.getText().toString()));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
