package com.elvevik.fenvolin.activity;

/** One tab of MainActivity: its icon, title, fragment tag and fragment class. */
final class TabInfo {

    final int iconResId;
    final int titleResId;
    final String tag;
    final Class<?> fragmentClass;

    private TabInfo(int iconResId, int titleResId, String tag, Class<?> fragmentClass) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.tag = tag;
        this.fragmentClass = fragmentClass;
    }

    static TabInfo create(int iconResId, int titleResId, String tag, Class<?> fragmentClass) {
        return new TabInfo(iconResId, titleResId, tag, fragmentClass);
    }
}
