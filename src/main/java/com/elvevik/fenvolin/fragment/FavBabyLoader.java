package com.elvevik.fenvolin.fragment;

import android.content.Context;

/** Reads the products a GuessFavBabyFragment kept under its category's key. */
class FavBabyLoader extends CacheLoader {

    FavBabyLoader(CacheFragment fragment, Context context) {
        super(fragment, context);
    }
}
