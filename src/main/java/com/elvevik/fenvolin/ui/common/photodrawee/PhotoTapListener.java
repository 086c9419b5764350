package com.elvevik.fenvolin.ui.common.photodrawee;

import android.view.View;

/**
 * A single tap on the photo; x and y are the tap position relative to the view's size (0..1).
 */
public interface PhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
