package com.elvevik.fenvolin.template.recycleview.base.animation;

import android.animation.Animator;
import android.view.View;

/** The entry animations of a row's view. */
public interface AnimationProvider {

    Animator[] getAnimators(View view);
}
