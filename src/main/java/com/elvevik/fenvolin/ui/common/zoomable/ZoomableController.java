/*
 * Owns the drawable a ZoomableDraweeView paints and decides when images load. A four-layer
 * FadeDrawable fills only its image layer, with an ArrayDrawable built over a two-slot array of
 * ZoomableImageDrawables. `active` follows attached && visible through updateState. Activating
 * reloads the stored URI, and deactivating releases both slots. loadImage fetches a thumbnail
 * resized to the view, and DecodedImageSubscriber passes it to setDrawable. Later a full-size
 * RegionImage arrives from a worker thread through postRegion and a main-looper handler, and is
 * attached to the drawable whose URI matches the current one.
 */
package com.elvevik.fenvolin.ui.common.zoomable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZoomableController {

    private Logger2 logger = LoggerFactory.getLogger("ZoomableController");

    Context context;

    /**
     * Layer indices into the FadeDrawable. Only LAYER_IMAGE is given a drawable in the
     * constructor.
     */
    private final int LAYER_BACKGROUND = 0;
    private final int LAYER_PLACEHOLDER = 1;
    private final int LAYER_IMAGE = 2;
    private final int LAYER_OVERLAY = 3;

    private FadeDrawable fadeDrawable;
    /**
     * Always 0 or 1; selects the slot of `drawables` holding the shown image.
     */
    private int currentIndex = 0;

    boolean attached = false;
    boolean active = false;
    boolean visible = true;

    private Uri uri;
    /**
     * Stored so drawables added later by setDrawable get the same scale type.
     */
    private int scaleType = 1;

    private ZoomableImageDrawable[] drawables;

    public ZoomableController(Context context) {
        // Keeping the application context means RegionLoader, which copies it, does not hold the
        // caller's context.
        this.context = context.getApplicationContext();
        currentIndex = 0;
        drawables = new ZoomableImageDrawable[2];
        // This is the same array that setDrawable and releaseDrawables write into.
        ArrayDrawable arrayDrawable = new ArrayDrawable(drawables);
        Drawable[] drawable = new Drawable[4];
        drawable[LAYER_IMAGE] = arrayDrawable;
        fadeDrawable = new FadeDrawable(drawable);
    }

    public boolean handleTouch(MotionEvent event) {
        if (drawables[currentIndex] != null) {
            drawables[currentIndex].onTouchEvent(event);
        }
        // Always returns true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        for (ZoomableImageDrawable drawable : drawables) {
            if (drawable != null) {
                drawable.setScaleType(scaleType);
            }
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        updateState();
    }

    public void onAttach() {
        attached = true;
        updateState();
    }

    public void onDetach() {
        attached = false;
        updateState();
    }

    public void prepareDraw() {
        if (!active) {
            // Being drawn means the drawable is in use, so reactivate it.
            visible = true;
            attached = true;
            updateState();
        }
    }

    public void loadImage(Uri uri, int width, int height) {
        this.uri = uri;
        // The bounds are kept so startLoading can reload at the same size after a reactivation.
        fadeDrawable.setBounds(0, 0, width, height);
        // While inactive, only the URI is stored, and startLoading fetches it later.
        if (active) {
            // Show thumbnail in the current scale size
            ImageRequest smallImgRequest = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(width, height))
                    .setAutoRotateEnabled(true)
                    .build();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    imagePipeline.fetchDecodedImage(smallImgRequest, this);
            // The subscriber runs on the UI thread, so setDrawable and the drawables array are
            // touched on the main thread.
            dataSource.subscribe(new DecodedImageSubscriber(uri, this), UiThreadImmediateExecutorService.getInstance());
        }
    }

    public Drawable getDrawable() {
        return fadeDrawable;
    }

    public Context getContext() {
        return context;
    }

    public boolean isActive() {
        return active;
    }

    public void showPlaceholder() {
        fadeDrawable.fadeToLayer(LAYER_BACKGROUND);
    }

    /**
     * Releases the current slot, then switches slots. For example, with currentIndex 0 holding A,
     * A is released, the index becomes 1 and the new drawable goes to slot 1. The next call
     * releases slot 1 and fills slot 0.
     */
    public void setDrawable(ZoomableImageDrawable drawable) {
        if (drawables[currentIndex] != null) {
            drawables[currentIndex].setCallback(null);
            drawables[currentIndex].release();
            drawables[currentIndex] = null;
        }
        // A drawable that arrives after deactivation, such as after a detach during the fetch, is
        // never shown, so it is released at once.
        if (!active) {
            drawable.release();
        } else {
            currentIndex ^= 1;
            drawable.setScaleType(scaleType);
            drawable.setBounds(fadeDrawable.getBounds());
            // Uses the view's callback, so this drawable's invalidations reach the view.
            drawable.setCallback(fadeDrawable.getCallback());

            drawables[currentIndex] = drawable;
            fadeDrawable.invalidateSelf();
            fadeDrawable.fadeInLayer(LAYER_IMAGE);
        }
    }

    public void postRegion(RegionImage regionImage) {
        // Callers are worker threads. The message moves the work onto the main looper, where the
        // drawables are changed.
        Message msg = Message.obtain();
        msg.obj = regionImage;
        handler.sendMessage(msg);
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof RegionImage) {
                RegionImage regionImage = (RegionImage) msg.obj;
                boolean used = false;
                // Results for a URI other than the current one are dropped. Both slots are checked
                // for a drawable showing that URI.
                if (regionImage.uri != null && regionImage.uri.equals(uri)) {
                    if (drawables[currentIndex] != null && drawables[currentIndex].getImageUri().equals(regionImage.uri)) {
                        drawables[currentIndex].setImageSource(regionImage);
                        used = true;
                    } else if (drawables[currentIndex ^ 1] != null && drawables[currentIndex ^ 1].getImageUri().equals(regionImage.uri)) {
                        drawables[currentIndex ^ 1].setImageSource(regionImage);
                        used = true;
                    }
                }

                // Any decoder that was not handed to a drawable is recycled here, because this
                // handler owns it once posted.
                if (!used && regionImage.regionDecoder != null && !regionImage.regionDecoder.isRecycled()) {
                    regionImage.regionDecoder.recycle();
                }
            }
        }
    };

    private void updateState() {
        if (attached && visible) {
            startLoading();
        } else {
            stopLoading();
        }
    }

    private void startLoading() {
        if (!active) {
            active = true;
            if (uri != null) {
                loadImage(uri, fadeDrawable.getBounds().width(), fadeDrawable.getBounds().height());
            }
        }
    }

    private void stopLoading() {
        // Releases the drawables and clears their slots.
        if (active) {
            active = false;
            releaseDrawables();
        }
    }

    private void releaseDrawables() {
        // Clears both slots and detaches their callbacks, so no stale drawable can invalidate the
        // view.
        for (int i = drawables.length - 1; i >= 0; i--) {
            if (drawables[i] != null) {
                drawables[i].setCallback(null);
                drawables[i].release();
                drawables[i] = null;
            }
        }
    }

    /**
     * One cached pool is shared by all controllers for region loading and encoded-image callbacks,
     * and it creates threads as needed.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}
