package com.elvevik.fenvolin.ui.main;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.ProgramServer;

/** For the tests of the program's screens: a text read off the laid-out screen, not the adapter. */
public final class OnScreen {
    private OnScreen() {
    }

    /** Waits until a view under root reading the text is shown with a visible rect on the screen. */
    public static boolean waitShown(View root, String text) throws Exception {
        return ProgramServer.idleUntil(() -> shown(root, text));
    }

    /** Scrolls the list down half a screen at a time, as a user would, until the text shows. */
    public static boolean scrollUntilShown(android.support.v7.widget.RecyclerView list, String text) throws Exception {
        list.scrollToPosition(0);
        for (int i = 0; i < 40; i++) {
            if (waitShown(list, text, 5)) {
                return true;
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        return false;
    }

    private static boolean waitShown(View root, String text, int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            if (shown(root, text)) {
                return true;
            }
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        return false;
    }

    /** The shown view under root that reads the text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && shown(view, text)) {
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

    public static boolean shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            Rect rect = new Rect();
            if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
