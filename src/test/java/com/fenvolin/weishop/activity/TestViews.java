package com.fenvolin.weishop.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds the shown view of a text in a view tree. */
class TestViews {

    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the share module logged a share to the channel (wx: WeChat chat, pengyouquan: Moments). */
    static boolean sharedTo(String channel) {
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("share to " + channel + ".")) {
                return true;
            }
        }
        return false;
    }
}
