package com.elvevik.fenvolin.view;

import android.view.View;

/** The sticky child of a FixedScrollView2 and whether its own content is scrolled to the top. */
public interface ScrollTargetProvider {

    View getTargetView();

    boolean isAtTop();
}
