package com.elvevik.fenvolin.view;

/**
 * Told by the crop view about the image it shows: the colour the screen behind it should take.
 */
public interface CropImageSource {
    void onColorChanged(int color);
}
