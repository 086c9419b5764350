package com.elvevik.fenvolin.ui.common.photodrawee;

/**
 * What ScaleDragGestureHandler reports: pinch scaling, its end, drags and flings.
 */
public interface ScaleDragListener {
    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
