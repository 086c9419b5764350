/*
 * Abstract LinearLayout base for the QR share cards. It adds no state, and its three constructors
 * only forward to LinearLayout, so each subclass handles its own inflation and QR generation.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.android.internal.util.Predicate;

/**
 * 分享相关的view
 */
public abstract class QRCodeShareView extends LinearLayout {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public QRCodeShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QRCodeShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QRCodeShareView(Context context) {
        super(context);
    }
}
