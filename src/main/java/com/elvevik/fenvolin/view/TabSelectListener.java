package com.elvevik.fenvolin.view;

/** Told which tab (its tag) of a TitleBarView was tapped. */
public interface TabSelectListener {

    void onTabSelected(int position);
}
