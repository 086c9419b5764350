/*
 * Draws the drawable's bitmap rotated by a stored EXIF orientation, scaled to fit inside the view
 * and centred. setOrientation only records the value. Each onDraw call rebuilds the image matrix
 * from the current view and bitmap sizes, then lets ImageView draw with it. Drawables that are not
 * bitmaps are drawn without a custom matrix.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elvevik.fenvolin.util.ExifRotationUtil;

public class PreviewImageView extends ImageView {
	private int orientation = ExifInterface.ORIENTATION_NORMAL;

	public PreviewImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The matrix scale type is what makes ImageView use the matrix passed to setImageMatrix in
		// onDraw.
		setScaleType(ScaleType.MATRIX);
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		boolean drawDone = false;
		Drawable drawable = getDrawable();
		if (drawable != null && drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null) {
				float viewWidth = getWidth();
				float viewHeight = getHeight();
				float bmpWidth = bitmap.getWidth();
				float bmpHeight = bitmap.getHeight();

				float scaleWidth = 1, scaleHeight = 1;
				// A quarter turn swaps the bitmap's on-screen width and height, so the view width
				// is compared with the bitmap height.
				if (orientation == ExifInterface.ORIENTATION_ROTATE_90
						|| orientation == ExifInterface.ORIENTATION_ROTATE_270) {
					scaleWidth = viewWidth / bmpHeight;
					scaleHeight = viewHeight / bmpWidth;
				} else {
					scaleWidth = viewWidth / bmpWidth;
					scaleHeight = viewHeight / bmpHeight;
				}
				// The smaller ratio keeps the whole image visible; e.g. a 400x400 view and an
				// unrotated 800x400 bitmap give 0.5 and 1, so 0.5 draws it at 400x200.
				float scale = Math.min(scaleWidth, scaleHeight);
				float rotateAngle = ExifRotationUtil
						.orientationToDegrees(orientation);

				Matrix matrix = new Matrix();
				// The post calls apply in order: move the bitmap centre to the origin, rotate and
				// scale about that point, then move it to the view centre.
				matrix.postTranslate(-bmpWidth / 2, -bmpHeight / 2);
				matrix.postRotate(rotateAngle);
				matrix.postScale(scale, scale);
				matrix.postTranslate(viewWidth / 2, viewHeight / 2);
				setImageMatrix(matrix);

				drawDone = true;
			}
		}

		if (!drawDone) {
			// Clears any matrix left over from an earlier bitmap.
			setImageMatrix(null);
		}
		super.onDraw(canvas);
	}
}
