package com.elvevik.fenvolin.dialog;

/** Told which row of a PickerDialog was tapped (0 = the first row added). */
public interface PickerListener {

    void onItemPicked(int index);
}
