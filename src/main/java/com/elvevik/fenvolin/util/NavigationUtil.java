package com.elvevik.fenvolin.util;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.weishop.activity.PublishGoodActivity;

/** Opens the seller's pages from the goods list: publishing a new good. */
public class NavigationUtil {

    /** The "add goods" entry of the list header. */
    public static void openItemAddPage(Activity activity) {
        openNewGoodPage(activity);
    }

    /** Publishes a new good. */
    public static void openNewGoodPage(Activity activity) {
        activity.startActivity(new Intent(activity, PublishGoodActivity.class));
    }
}
