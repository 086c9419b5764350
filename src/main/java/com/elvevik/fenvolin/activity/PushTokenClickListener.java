/*
 * Copies the text given at construction to the system clipboard under the label push_tokens and
 * repeats it in a short toast.
 */
package com.elvevik.fenvolin.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.preference.Preference;
import android.widget.Toast;

/** Tapping the push-token entry copies the token lines to the clipboard. */
class PushTokenClickListener implements Preference.OnPreferenceClickListener {

    private final DebugActivity activity;
    private final String text;

    PushTokenClickListener(DebugActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("push_tokens", text));
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        // True marks the click as handled, so the preference's default click handling does not
        // run.
        return true;
    }
}
