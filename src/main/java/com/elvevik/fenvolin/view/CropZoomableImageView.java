/*
 * Lets the user place a bitmap under a crop frame, then cuts out the framed part. The placement
 * lives in one Matrix: resetMatrix fills and centres the frame, drags and pinches add translations
 * and scales, and keepCovering corrects each change so that the frame never shows empty space.
 * setImageBitmap marks the image unplaced and requests a layout, so the first onLayout with a
 * width places it. getCroppedBitmap maps the frame back into bitmap pixels through the inverse
 * matrix.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The image under CropImageBorderView's frame: it can be dragged and pinched, always covering the
 * frame (full width, height = width × ratio, top at the frame's top margin). getCroppedBitmap
 * cuts out what lies inside the frame, scaled to the output width.
 */
public class CropZoomableImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float ratio = 1f;
    private int outputWidth;
    private CropImageSource source;
    private float lastX;
    private float lastY;
    /**
     * Whether the matrix already holds a placement for the current bitmap; this keeps later layout
     * passes from undoing the user's pan and zoom.
     */
    private boolean placed;

    public CropZoomableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setImageSource(CropImageSource source) {
        this.source = source;
    }

    /** ratio: the frame's height / width; outputWidth: the width of the cropped image. */
    public void setImageBitmap(Bitmap image, float ratio, int outputWidth) {
        this.bitmap = image;
        this.ratio = ratio;
        this.outputWidth = outputWidth;
        super.setImageBitmap(image);
        placed = false;
        if (image != null && source != null) {
            // The screen behind the frame takes the colour of the image's corner.
            source.onColorChanged(image.getPixel(0, 0));
        }
        requestLayout();
    }

    private RectF frame() {
        float top = getResources().getDimensionPixelSize(2131427361);
        // Spans the full view width, starting at a top offset read from a dimension resource; a
        // width of 1080 with ratio 0.5 gives a frame 540 tall.
        return new RectF(0, top, getWidth(), top + getWidth() * ratio);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!placed && bitmap != null && getWidth() > 0) {
            resetMatrix();
        }
    }

    private void resetMatrix() {
        RectF frame = frame();
        // The larger of the two scales makes the image cover the frame both ways. A 1080×540 frame
        // and a 2000×500 bitmap give max(0.54, 1.08) = 1.08, a 2160×540 image whose centre is then
        // moved onto the frame's centre.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f,
                frame.centerY() - bitmap.getHeight() * scale / 2f);
        setImageMatrix(matrix);
        placed = true;
    }

    /** Back to the first placement, at full brightness. */
    public void resetView() {
        setAlpha(1f);
        if (bitmap != null && getWidth() > 0) {
            resetMatrix();
        }
    }

    /** Dims the image. */
    public void dimView() {
        setAlpha(0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an image the touch is not consumed and passes to the views below.
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging pauses while a pinch is in progress or more than one finger is down.
                // The last position still updates on every move, so the image does not jump when
                // dragging resumes.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCovering();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        keepCovering();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** Scales up and moves the image back so that it covers the whole frame. */
    private void keepCovering() {
        RectF frame = frame();
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        if (shown.width() < frame.width() || shown.height() < frame.height()) {
            // Grows the image about the frame centre until its smaller side fits; a shown width of
            // 540 against a frame 1080 wide gives a factor of 2. It then maps the new bounds for
            // the edge checks below.
            float grow = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
            matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
        }
        float dx = 0;
        float dy = 0;
        // Any edge pulled inside the frame is pushed back out: a left edge at 20 over a frame left
        // of 0 moves the image by -20.
        if (shown.left > frame.left) dx = frame.left - shown.left;
        if (shown.right < frame.right) dx = frame.right - shown.right;
        if (shown.top > frame.top) dy = frame.top - shown.top;
        if (shown.bottom < frame.bottom) dy = frame.bottom - shown.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /** What lies inside the frame, outputWidth wide (the image's own pixels when narrower); null without an image. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || getWidth() == 0) {
            return null;
        }
        if (!placed) {
            resetMatrix();
        }
        RectF area = frame();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapRect(area);
        int x = Math.max(0, Math.round(area.left));
        int y = Math.max(0, Math.round(area.top));
        // The rectangle is clamped to the bitmap and each side kept at least 1 pixel, since
        // createBitmap rejects areas that reach outside the bitmap or have zero size.
        int w = Math.min(bitmap.getWidth() - x, Math.round(area.width()));
        int h = Math.min(bitmap.getHeight() - y, Math.round(area.height()));
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
        if (outputWidth > 0 && cropped.getWidth() > outputWidth) {
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, outputWidth, Math.round(outputWidth * ratio), true);
            // createScaledBitmap may return its source unchanged, so the intermediate bitmap is
            // recycled only when a new one came back. With outputWidth 720 and ratio 0.5, the
            // result is 720×360.
            if (scaled != cropped) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        return cropped;
    }
}
