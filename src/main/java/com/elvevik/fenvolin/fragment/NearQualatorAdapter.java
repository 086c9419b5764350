package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

/** What the nearby-shop page shows when a category has no shop near the location. */
class NearQualatorAdapter extends TextView {

    NearQualatorAdapter(NearQualatorFragment2 fragment, Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.near_no_shop);
    }
}
