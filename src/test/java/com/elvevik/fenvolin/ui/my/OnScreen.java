package com.elvevik.fenvolin.ui.my;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.ProgramServer;

/** What the laid-out screen shows: a view counts when it is shown and has a visible rect. */
public final class OnScreen {
    private OnScreen() {
    }

    public static boolean visible(View view) {
        Rect rect = new Rect();
        return view != null && view.isShown() && view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0;
    }

    /** The shown TextView whose text contains the given one, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && visible(view)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows the text. */
    public static boolean waitShown(final View root, final String text) throws Exception {
        return ProgramServer.idleUntil(() -> find(root, text) != null);
    }
}
