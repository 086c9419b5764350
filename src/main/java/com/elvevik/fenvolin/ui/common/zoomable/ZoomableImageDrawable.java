/*
 * Draws a preview bitmap held by a Fresco CloseableReference through the matrix that
 * ZoomGestureHandler builds from touch input. When zoomed far enough, it decodes the visible part
 * of the full-size image on an executor and draws it on top. Touch events pass straight to the
 * gesture handler, and when a run of gestures and animations ends, its callback schedules a region
 * decode. Decode tasks run one at a time: a request made while one runs replaces any earlier
 * waiting request and starts when the running one finishes. The decoded bitmap and its matrix are
 * published and drawn under the drawable's own lock.
 */
package com.elvevik.fenvolin.ui.common.zoomable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.UiThread;
import android.view.MotionEvent;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.concurrent.Executor;

/**
 * 显示目标图片，支持缩放手势
 */
public class ZoomableImageDrawable extends Drawable {

    private RegionImage imageSource;
    private Executor executor;
    private Uri imageUri;

    // 大图分片
    private Bitmap regionBitmap;
    /**
     * Latest requested decode task; it stays set while a task runs or waits, and
     * RegionDecodeTask.finish uses it to start the next one.
     */
    private Runnable pendingTask;
    private Logger2 logger = LoggerFactory.getLogger("ZoomableDrawable");
    /**
     * Posts invalidateSelf to the main thread, because decode tasks finish on executor threads.
     */
    private Handler uiHandler;
    /**
     * Maps region-bitmap pixels into preview-bitmap coordinates; draw concatenates it with the
     * gesture matrix into regionDrawMatrix.
     */
    private Matrix regionMatrix;
    private Matrix regionDrawMatrix;
    private Paint paint;
    float[] matrixValues = new float[9];
    /**
     * Shared by all decode tasks, which run one at a time; RGB_565 decodes without alpha at two
     * bytes per pixel.
     */
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private boolean released = false;

    private CloseableReference<CloseableImage> imageRef;
    private ZoomGestureHandler gestureHandler;

    /**
     * The preview's size becomes the gesture handler's content size, so all gesture coordinates
     * are in preview pixels. The reference is closed by release.
     */
    public ZoomableImageDrawable(Context context,
                                 CloseableReference<CloseableImage> smallImage,
                                 Uri uri, Executor executor) {
        super();
        if (smallImage == null) {
            throw new IllegalArgumentException("CloseableReference Should not be null");
        }
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                invalidateSelf();
            }
        };
        imageRef = smallImage;
        imageUri = uri;
        regionMatrix = new Matrix();
        regionDrawMatrix = new Matrix();
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        paint = new Paint();
        this.executor = executor;
        gestureHandler = new ZoomGestureHandler(context)
                .setCallback(transformListener);
        gestureHandler.setContentSize(smallImage.get().getWidth(), smallImage.get().getHeight());
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * Requests a decode only when the preview exists, the bounds are non-empty and
     * needsRegionDecode holds; otherwise the stale region bitmap is dropped, so only the preview
     * is drawn. With no task running, A is executed and stored. A request B arriving while A runs
     * is only stored. If C arrives before A ends, it replaces B, so A's finish executes C and B
     * never runs.
     */
    public void scheduleDecode() {
        if (imageSource != null && hasBitmap() && needsRegionDecode() && getBounds().width() != 0
                && getBounds().height() != 0) {
            synchronized (this) {
                RegionDecodeTask task = new RegionDecodeTask();
                if (pendingTask == null) {
                    executor.execute(task);
                }
                pendingTask = task;
            }
        } else {
            if (regionBitmap != null) {
                if (!regionBitmap.isRecycled()) {
                    regionBitmap.recycle();
                }
            }
            regionBitmap = null;
        }
    }

    @UiThread
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return gestureHandler.onTouchEvent(motionEvent);
    }

    /**
     * Only the first source is kept; the decoder of any later one is recycled, since nothing here
     * would release it.
     */
    public void setImageSource(RegionImage imageSource) {
        if (this.imageSource != null) {
            logger.error("encode should set only once");
            if (imageSource.regionDecoder != null && !imageSource.regionDecoder.isRecycled()) {
                imageSource.regionDecoder.recycle();
            }
        } else {
            this.imageSource = imageSource;
        }
    }

    public void setScaleType(int scaleType) {
        gestureHandler.setScaleType(scaleType);
    }

    /**
     * Each resource is detached under the lock and freed outside it. The released flag makes a
     * decode still in progress recycle its result instead of publishing it.
     */
    public void release() {
        released = true;
        CloseableReference<CloseableImage> tmp;
        synchronized (this) {
            tmp = imageRef;
            imageRef = null;
        }
        if (tmp != null) {
            logger.info((Object) String.format("Release CloseableReference: %x, %x",
                    System.identityHashCode(tmp), tmp.getValueHash()));
            CloseableReference.closeSafely(tmp);
        }
        RegionImage tmpData;
        synchronized (this) {
            tmpData = imageSource;
            imageSource = null;
        }
        if (tmpData != null) {
            tmpData.release();
        }

        Bitmap tmpBitmap;
        synchronized (this) {
            tmpBitmap = regionBitmap;
            regionBitmap = null;
        }
        if (tmpBitmap != null && !tmpBitmap.isRecycled()) {
            tmpBitmap.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws the preview through the gesture matrix, then the region overlay. The lock keeps
        // the decode task from replacing regionBitmap or regionMatrix between the check and the
        // draw.
        if (hasBitmap()) {
            Matrix drawMatrix = gestureHandler.getDrawMatrix();
            Bitmap smallBitmap = ((CloseableBitmap) imageRef.get()).getUnderlyingBitmap();
            canvas.drawBitmap(smallBitmap,
                    drawMatrix,
                    paint);

            synchronized (this) {
                if (regionBitmap != null && !regionBitmap.isRecycled()) {
                    regionDrawMatrix.set(regionMatrix);
                    regionDrawMatrix.postConcat(drawMatrix);
                    canvas.drawBitmap(regionBitmap,
                            regionDrawMatrix,
                            paint);
                }
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        int oldAlpha = paint.getAlpha();
        if (oldAlpha != alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        if (hasBitmap()) {
            Bitmap smallBitmap = ((CloseableBitmap) imageRef.get()).getUnderlyingBitmap();
            // Opaque only when the preview has no alpha channel and the paint is fully opaque.
            return smallBitmap != null && !smallBitmap.hasAlpha()
                    && paint.getAlpha() >= 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
        } else {
            return PixelFormat.TRANSLUCENT;
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The bounds become the view size, which refits the matrix and resets the zoom.
        gestureHandler.setViewSize(bounds.width(), bounds.height());
    }

    private ZoomGestureHandler.GestureCallback transformListener = new ZoomGestureHandler.GestureCallback() {
        @Override
        public void onTransformStart() {
        }

        @Override
        public void onTransformChanged() {
            invalidateSelf();
        }

        // Decodes are scheduled only once the scroller and both springs have stopped, not on every
        // frame.
        @Override
        public void onTransformEnd() {
            scheduleDecode();
            invalidateSelf();
        }
    };

    private class RegionDecodeTask implements Runnable {
        Matrix matrix = new Matrix();
        float[] values = new float[9];
        Rect cropRect = new Rect();

        @Override
        public void run() {
            // take a snapshot for layout configuration
            matrix.set(gestureHandler.getDrawMatrix());
            RegionImage imageSource;
            Bitmap smallBitmap;
            synchronized (ZoomableImageDrawable.this) {
                imageSource = ZoomableImageDrawable.this.imageSource;
                if (imageSource == null || !hasBitmap()) {
                    finish();
                    return;
                }
                smallBitmap = ((CloseableBitmap) imageRef.get()).getUnderlyingBitmap();
            }
            matrix.getValues(values);

            // Screen-space corners of the preview, so right - left is its displayed width in
            // screen pixels.
            int left = (int) values[Matrix.MTRANS_X];
            int top = (int) values[Matrix.MTRANS_Y];
            int right = (int) (values[Matrix.MTRANS_X] + values[Matrix.MSCALE_X] * smallBitmap
                    .getWidth());
            int bottom = (int) (values[Matrix.MTRANS_Y] + values[Matrix.MSCALE_Y]
                    * smallBitmap.getHeight());
            // Power-of-two sample that brings the full image near its displayed size: 4000x3000
            // shown at 2000x1500 gives 2.
            int sampleSize = calculateInSampleSize(imageSource.width, imageSource.height,
                    right - left, bottom - top);

            // First measured in displayed pixels from the image's top-left and clipped to the
            // drawable bounds; if nothing is visible, the task ends.
            cropRect.left = Math.max(-left, 0);
            cropRect.top = Math.max(-top, 0);
            cropRect.right = Math.min(right - left, getBounds().width() - left);
            cropRect.bottom = Math.min(bottom - top, getBounds().height() - top);
            if (cropRect.right - cropRect.left <= 0 || cropRect.bottom - cropRect.top <= 0) {
                finish();
                return;
            }

            // Width of the whole image at this sample size, used to map decoded pixels back into
            // preview pixels.
            int actualWidth = Math.round(imageSource.width * 1.0f / sampleSize);

            // Rescaled to full-image pixels. With full width 4000 shown 2000 px wide at left -500
            // in a 1000-wide view, the visible span 500 to 1500 becomes 1000 to 3000.
            cropRect.left = Math.round(
                    cropRect.left * 1.0f * imageSource.width / (right - left)
            );
            cropRect.top = Math.round(
                    cropRect.top * 1.0f * imageSource.height / (bottom - top)
            );
            cropRect.right = Math.round(
                    cropRect.right * 1.0f * imageSource.width / (right - left)
            );
            cropRect.bottom = Math.round(
                    cropRect.bottom * 1.0f * imageSource.height / (bottom - top)
            );

            decodeOptions.inSampleSize = sampleSize;
            // If the decoder is already recycled, no decode is tried.
            if (imageSource.regionDecoder.isRecycled()) {
                finish();
                return;
            }
            Bitmap tmpBitmap;
            try {
                tmpBitmap = imageSource.regionDecoder.decodeRegion(cropRect, decodeOptions);
            } catch (RuntimeException | OutOfMemoryError e) {
                logger.error("decode region failed: " + e);
                finish();
                return;
            }

            synchronized (ZoomableImageDrawable.this) {
                // Continuing the example, preview width 1000 over actualWidth 2000 gives fitScale
                // 0.5. Crop left 1000 then maps to 1000 * 0.5 / 2 = 250 preview pixels, which is
                // where that source column lies in the preview.
                float fitScale = smallBitmap.getWidth() * 1.0f / actualWidth;
                regionMatrix.setScale(fitScale, fitScale);
                regionMatrix.postTranslate(cropRect.left * fitScale / sampleSize,
                        cropRect.top * fitScale / sampleSize);

                // Set by release, which may have run during the decode; the new bitmap is then
                // recycled instead of kept.
                if (released) {
                    if (tmpBitmap != null && !tmpBitmap.isRecycled()) {
                        tmpBitmap.recycle();
                    }
                    tmpBitmap = null;
                }
                regionBitmap = tmpBitmap;
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(0);
                }
            }
            finish();
        }

        /**
         * Starts the request that arrived during this task, if any; otherwise clears pendingTask
         * so the next scheduleDecode executes immediately.
         */
        private void finish() {
            synchronized (ZoomableImageDrawable.this) {
                if (pendingTask != this && pendingTask != null) {
                    executor.execute(pendingTask);
                } else {
                    pendingTask = null;
                }
            }
        }
    }

    /**
     * Doubles from 1 while either half dimension divided by the sample is still at least the
     * expected size, so it stops only once both are below it. Returns 1 when the input is no
     * larger than expected on either axis.
     */
    private int calculateInSampleSize(int inW, int inH, int expW, int expH) {
        int inSampleSize = 1;
        if (inH > expH || inW > expW) {
            final int halfHeight = inH / 2;
            final int halfWidth = inW / 2;
            while ((halfHeight / inSampleSize) >= expH
                    || (halfWidth / inSampleSize) >= expW) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * False once release nulls the reference, when the reference is no longer valid, or when it
     * holds a non-bitmap image.
     */
    private boolean hasBitmap() {
        return imageRef != null && imageRef.isValid()
                && imageRef.get() instanceof CloseableBitmap;
    }

    /**
     * Needs a screen scale of at least 2 and a full image at least twice the preview's width. The
     * width ratio uses integer division, so 4000 over 1000 is 4 and 1999 over 1000 is 1.
     */
    private boolean needsRegionDecode() {
        if (!hasBitmap() || imageSource == null || imageSource.width <= 0) {
            return false;
        }
        gestureHandler.getDrawMatrix().getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X] >= 2.0f
                && imageSource.width / imageRef.get().getWidth() >= 2;
    }
}
