package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/** One tab of a PagerTabActivity or PagerTabFragment: its title and the page made for it. */
public class TabInfo {

    public Class<? extends Fragment> fragmentClass;
    public Bundle args;
    public String title;

    public TabInfo() {
    }

    public TabInfo(Class<? extends Fragment> fragmentClass, Bundle args, String title) {
        this.fragmentClass = fragmentClass;
        this.args = args;
        this.title = title;
    }
}
