/*
 * Wraps a ListView in a PopupWindow sized to its content. setAdapter fills the list, show marks
 * the anchor selected and drops the window below it, and the dismiss listener set here is the
 * place to clear that selected state again.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/** A drop-down list below an anchor view. */
public class ListPopup {

    private final PopupWindow window;
    private final ListView listView;

    public ListPopup(Context context) {
        listView = new ListView(context);
        listView.setBackgroundColor(0xffffffff);
        // The final true makes the window focusable, so it takes key events such as back while
        // shown.
        window = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    public void show(View anchor) {
        // The anchor stays selected after the window closes unless the dismiss listener resets it.
        anchor.setSelected(true);
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
