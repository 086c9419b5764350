package com.elvevik.fenvolin.fragment;

import android.view.View;

/**
 * A click on a pocket tab: selects the tab; on the tab already shown, its listener (if any) has the
 * click.
 */
class TabClickListener implements View.OnClickListener {

    private final MyFenvolinFragment fragment;
    private final TabInfo tabInfo;

    TabClickListener(MyFenvolinFragment fragment, TabInfo tabInfo) {
        this.fragment = fragment;
        this.tabInfo = tabInfo;
    }

    @Override
    public void onClick(View v) {
        int index = -1;
        for (int i = 0; i < fragment.tabWidget.getTabCount(); i++) {
            if (fragment.tabWidget.getChildTabViewAt(i) == v.getParent()) {
                index = i;
            }
        }
        if (index < 0) {
            return;
        }
        if (index == fragment.getCurrentTabIndex() && tabInfo instanceof BabyTabInfo
                && ((BabyTabInfo) tabInfo).listener != null) {
            ((BabyTabInfo) tabInfo).listener.onClick(v);
        } else {
            fragment.setCurrentTab(index);
        }
    }
}
