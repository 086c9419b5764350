/*
 * Wraps a menu helper created from the constructor's context. Callers build the item list for a
 * menu type with buildMenuItems and pass it to handleMenuItem to show it.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elvevik.fenvolin.menu.MoreMenuHelper;

public class MoreButtonView extends RelativeLayout{

    private MoreMenuHelper helper;
    private Context context;
    
    public MoreButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context);
        this.context = context;
    }
    

    private void initHelper(Context context){
        helper = new MoreMenuHelper(context);
    }
    
    /**
     * Delegates straight to the helper, which decides what each type value means.
     */
    public java.util.List<MoreMenuHelper.MoreMenuItem> buildMenuItems(int type) {
        return helper.buildMenuItems(type);
    }

    /** Shows the menu items under anchor, or under this button when anchor is null. */
    public void handleMenuItem(java.util.List<MoreMenuHelper.MoreMenuItem> items, android.view.View anchor) {
        helper.showMenu(anchor != null ? anchor : this, items);
    }
}
