package com.elvevik.fenvolin.fragment;

import android.view.View;

/** The pocket's favourite tab: may show the highlight mark; a click while it is shown goes to listener. */
class BabyTabInfo extends TabInfo {

    boolean highlighted;
    View.OnClickListener listener;
}
