/*
 * A LinearLayout subclass that adds no behaviour of its own; with only the attribute-set
 * constructor, it can be inflated from XML but has no single-argument constructor for code.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.android.internal.util.Predicate;

public class ProductDetailNotesView extends LinearLayout{

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ProductDetailNotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
