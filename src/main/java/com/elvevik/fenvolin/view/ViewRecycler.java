package com.elvevik.fenvolin.view;

import android.view.View;

/** Shows and removes the loading animation over an item of the wall. */
public interface ViewRecycler {
    void removeLoadingView();

    void addLoadingView(View anchor);
}
