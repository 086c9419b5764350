/*
 * Gives each row one animator that takes the view's alpha from 0, fully transparent, to 1, opaque.
 */
package com.elvevik.fenvolin.template.recycleview.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/** Rows fade in. */
public class DefaultAnimationProvider implements AnimationProvider {

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }
}
