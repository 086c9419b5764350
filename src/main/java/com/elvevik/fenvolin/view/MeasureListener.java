package com.elvevik.fenvolin.view;

import android.widget.ScrollView;

/** Told each time a scroll view is measured, with its width and height specs. */
public interface MeasureListener {

    void onScrollSizeChanged(ScrollView scrollView, int wSpecSize, int hSpecSize);
}
