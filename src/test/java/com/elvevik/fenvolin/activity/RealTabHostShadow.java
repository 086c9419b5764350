package com.elvevik.fenvolin.activity;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric. Robolectric's ShadowTabHost adds each tab's
 * indicator to the TabHost itself instead of its TabWidget, so the older MainActivity's
 * getTabWidget().getChildTabViewAt(i) found no indicator and its tab switch crashed. Tests that
 * switch its tabs name both shadows: @Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.Spec.class}).
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    /** The tab spec's own code, so that its indicator reaches the real TabHost. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
