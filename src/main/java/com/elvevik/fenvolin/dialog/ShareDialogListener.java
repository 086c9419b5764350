package com.elvevik.fenvolin.dialog;

/** Told which item (ShareItem id) of a {@link ShareDialog} the user picked. */
public interface ShareDialogListener {
    void onShareItemSelected(int itemId);
}
