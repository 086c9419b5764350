/*
 * Makes every tab created through newTab use the custom item layout idl_tablayout_item as its
 * view.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.elvevik.fenvolin.R;

public class IDLTabLayout extends TabLayout {
    public IDLTabLayout(Context context) {
        super(context);
    }

    public IDLTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IDLTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @NonNull
    public Tab newTab() {
        // Tabs created without newTab do not get this layout.
        Tab tab = super.newTab();
        tab.setCustomView(R.layout.idl_tablayout_item);
        return tab;
    }


}
