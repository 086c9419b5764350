package com.elvevik.fenvolin.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One tab of a ProductTabAdapter: its title, the fragment class and arguments of its page, and
 * for a sortable tab (price) the up and down icons and the current order (2 up, 3 down).
 */
public class SubTabItem {

    public String title;
    public Class<? extends Fragment> fragmentClass;
    public Bundle arguments;
    public int upIcon;
    public int downIcon;
    public int order;
    public boolean sortable;

    /** A sortable tab's order after a tap on the already selected tab: 2 and 3 alternate. */
    public void toggleOrder() {
        order = order == 2 ? 3 : 2;
    }

    /** The icon of the current order, 0 when the tab has none. */
    public int currentIcon() {
        return order == 2 ? upIcon : downIcon;
    }
}
