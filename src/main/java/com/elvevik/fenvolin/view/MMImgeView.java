/*
 * A Fresco SimpleDraweeView subclass that adds no behavior of its own; each constructor passes its
 * arguments straight to the matching superclass constructor.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class MMImgeView extends SimpleDraweeView {

    /**
     * Takes a ready-made drawee hierarchy instead of building one from XML attributes.
     */
    public MMImgeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public MMImgeView(Context context) {
        super(context);
    }

    public MMImgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MMImgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
