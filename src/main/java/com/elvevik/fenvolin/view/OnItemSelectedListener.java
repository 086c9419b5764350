package com.elvevik.fenvolin.view;

/** The item a {@link CustomSpinner} got: its text and position. */
public interface OnItemSelectedListener {

    void onItemSelected(String msg, int pos);
}
