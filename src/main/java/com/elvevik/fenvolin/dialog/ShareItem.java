package com.elvevik.fenvolin.dialog;

/** One share target of ShareDialog: its id (1-5), icon and label. */
public class ShareItem {

    public final int id;
    public final int iconRes;
    public final String label;

    public ShareItem(int id, int iconRes, String label) {
        this.id = id;
        this.iconRes = iconRes;
        this.label = label;
    }
}
