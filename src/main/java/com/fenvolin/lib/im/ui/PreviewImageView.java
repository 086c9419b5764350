/*
 * Image view that draws a bitmap rotated by an EXIF orientation code, scaled to fit and centred in
 * the view. setOrientation() stores the code, and each onDraw() rebuilds the image matrix from the
 * current view and bitmap sizes before drawing. Drawables that are not bitmaps fall back to a null
 * matrix.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PreviewImageView extends ImageView {
    private int orientation = ExifInterface.ORIENTATION_NORMAL;

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for the setImageMatrix() calls in onDraw() to take
        // effect.
        setScaleType(ScaleType.MATRIX);
    }

    public void setOrientation(int orientation) {
        // The new code is used only on the next draw; this method does not call invalidate().
        if (this.orientation != orientation)
            this.orientation = orientation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean setDefaultTransform = true;
        // Get width and height of the View.
        Drawable drawable = getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                int width = getWidth();
                int height = getHeight();

                // Get width and height of the Bitmap.
                int bmWidth = bitmap.getWidth();
                int bmHeight = bitmap.getHeight();
                // For the 90 and 270 degree codes, width and height are swapped so the fit is
                // computed on the rotated shape.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bmWidth = bitmap.getHeight();
                        bmHeight = bitmap.getWidth();
                        break;
                    default:
                        break;
                }
                // Fit-inside scale: a 4000x3000 bitmap with ROTATE_90 in a 1080x1920 view counts
                // as 3000x4000, giving min(0.36, 0.48) = 0.36.
                float scale = Math.min(width / (float) bmWidth, height / (float) bmHeight);

                // Rotation angle for the Bitmap.
                float rotation = exifToDegrees(orientation);

                // Concatenate the transformations.
                Matrix matrix = new Matrix();
                // The order matters: move the bitmap centre to the origin, rotate about it, scale,
                // then move it to the view centre. Rotating before centring would swing the image
                // out of the view.
                matrix.postTranslate(-bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f);
                matrix.postRotate(rotation);
                matrix.postScale(scale, scale);
                matrix.postTranslate(width / 2.0f, height / 2.0f);

                // Set the transform
                setImageMatrix(matrix);
                setDefaultTransform = false;
            }
        }

        if (setDefaultTransform) {
            // Non-bitmap or empty drawables get the identity matrix, so a transform from an
            // earlier bitmap is not reused.
            setImageMatrix(null);
        }

        super.onDraw(canvas);
    }

    /**
     * Any other code, including the flip and transpose codes, maps to 0 degrees.
     */
    private static int exifToDegrees(int orientation) {
        int value;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                value = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                value = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                value = 270;
                break;
            default:
                value = 0;
                break;
        }
        return value;
    }
}
