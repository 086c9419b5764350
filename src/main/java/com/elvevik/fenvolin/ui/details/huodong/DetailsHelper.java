package com.elvevik.fenvolin.ui.details.huodong;

/**
 * Remembers which kind of details page was opened last (the activity page sets 4).
 */
public class DetailsHelper {

    private static int detailType;

    public static void setDetailType(int type) {
        detailType = type;
    }

    public static int getDetailType() {
        return detailType;
    }
}
