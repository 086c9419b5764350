package com.elvevik.fenvolin;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** For the tests of the screens: what the laid-out screen shows, not what an adapter holds. */
public final class OnScreen {
    private OnScreen() {
    }

    /** A view counts when it is shown and has a visible rect on the screen. */
    public static boolean visible(View view) {
        Rect rect = new Rect();
        return view != null && view.isShown() && view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0;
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

    /** The shown TextView under the view whose text contains the given one, or null. */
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

    public static boolean shown(View view, String text) {
        return find(view, text) != null;
    }
}
