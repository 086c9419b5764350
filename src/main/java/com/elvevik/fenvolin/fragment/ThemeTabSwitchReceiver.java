package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The switch_theme_tab broadcast brings the theme page (the first) of the theme/good-stuff host to the front. */
class ThemeTabSwitchReceiver extends BroadcastReceiver {

    private final ThemeAndHaowuFragment fragment;

    ThemeTabSwitchReceiver(ThemeAndHaowuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(0);
        }
    }
}
