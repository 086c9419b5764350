/*
 * A Glide target that shows placeholder, error and cleared drawables in an optional ImageView and
 * decides the size Glide should load at. A size given through setSize wins. Otherwise, when a view
 * is set, the nested SizeDeterminer measures it or queues Glide's callback until a pre-draw pass
 * yields a usable size. With a view, the current Request is kept in the view's tag; without one,
 * it is kept in BaseTarget's own field. The target and model are only stored here for use by
 * subclasses.
 */
package com.qualator.lib.imagehunter.glidehunter.wrapper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.internal.util.Predicate;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.qualator.lib.imagehunter.impl.BaseViewTarget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * BaseViewTarget的包装类
 */

public  abstract class BaseViewTargetWrapper<T extends ImageView,Z> extends BaseTarget<Z>{
    protected BaseViewTarget<T,Z> target;
    /**
     * The model being loaded, handed on to the target's callbacks (Glide 4.8 passes it to none of
     * the target methods).
     */
    protected Object model;
    /**
     * When null, nothing is drawn, getSize reports the stored size, and the request is kept by
     * BaseTarget.
     */
    private T view;

    private SizeDeterminer sizeDeterminer;

    /**
     * Both stay 0 until setSize is called, and 0 makes getSize fall through to measuring the view.
     */
    private int width;
    private int height;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // An explicit size is used only when both sides are positive. For example, setSize(300,
        // 200) answers 300x200 at once, while setSize(300, 0) falls through to the view.
        if (width > 0 && width != Integer.MIN_VALUE && height > 0 && height != Integer.MIN_VALUE){
            cb.onSizeReady(width, height);
        }else if(view != null && sizeDeterminer != null){
            sizeDeterminer.getSize(cb);
        }else{
            // With no view, the stored values are reported even when invalid, for example 0x0 if
            // setSize was never called.
            cb.onSizeReady(width, height);
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        if(view!=null){
            view.setImageBitmap(null);
            view.setImageDrawable(placeholder);
        }
    }


    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if(view!=null){
            view.setImageBitmap(null);
            view.setImageDrawable(errorDrawable);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        if(view!=null){
            view.setImageBitmap(null);
            view.setImageDrawable(placeholder);
        }
        // Drops queued size callbacks and unregisters the pre-draw listener, so a cleared target
        // is not told a size later.
        if (sizeDeterminer != null){
            sizeDeterminer.clearCallbacks();
        }
    }

    @Override
    public void setRequest(@Nullable Request request) {
        if (view != null){
            // With a view, the request lives in the view's tag, so getRequest must read it from
            // there. This overwrites any tag the app had set.
            view.setTag(request);
        }else{
            super.setRequest(request);
        }

    }


    @Nullable
    @Override
    public Request getRequest() {
        Request result = null;
        if(view != null){
            Object tag = view.getTag();
            if (tag != null) {
                if (tag instanceof Request) {
                    result = (Request) tag;
                } else {
                    // A non-Request tag means other code used setTag on this view, and that is
                    // rejected rather than read as "no request".
                    throw new IllegalArgumentException(
                            "You must not call setTag() on a view GlideHunter is targeting");
                }
            }
        }else{
            result = super.getRequest();
        }

        return result;
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        // Removes only this callback from the queue; the pre-draw listener stays registered until
        // clearCallbacks runs.
        if (sizeDeterminer != null && sizeDeterminer.callbacks != null) {
            sizeDeterminer.callbacks.remove(cb);
        }
    }

    public void setModel(Object model) {
        this.model = model;
    }

    public void setTarget(BaseViewTarget<T,Z> target) {
        this.target = target;
    }

    public void setView(T view) {
        this.view = view;
        // A new determiner is created on every call. With a null view, getSize never uses it
        // because the view check fails first.
        this.sizeDeterminer = new SizeDeterminer(view);
    }

    /**
     * Positive values for both sides make getSize skip measuring the view entirely.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "Target for: " + (view != null ? view : super.toString());
    }

    /**
     * Measures a view for Glide. It answers at once when the size is already usable, otherwise it
     * queues callbacks and re-checks on each pre-draw until a usable size appears.
     */
    private static class SizeDeterminer {

        static {
            // Never runs; only keeps a reference to Predicate.
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        // Sometimes there's no layout upon receiving a view's dimensions. To retry later, we'll
        // need to be able to reference it.
        private static class SizeDeterminerLayoutListener implements ViewTreeObserver.OnPreDrawListener {
            // We need to use a WeakReference in order to avoid leaking the view.
            private final WeakReference<SizeDeterminer> sizeDeterminerRef;

            static {
                // Never runs; only keeps a reference to Predicate.
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }

            public SizeDeterminerLayoutListener(SizeDeterminer sizeDeterminer) {
                sizeDeterminerRef = new WeakReference<SizeDeterminer>(sizeDeterminer);
            }

            /**
             * Returns true so the pending draw proceeds. It runs on every pre-draw until
             * clearCallbacks removes it.
             */
            @Override public boolean onPreDraw() {
                if (Log.isLoggable("BaseViewTargetWrapper", Log.VERBOSE)) {
                    Log.v("BaseViewTargetWrapper", "OnGlobalLayoutListener called listener=" + this);
                }
                // Once the determiner is only weakly reachable and collected, this is null and the
                // call does nothing.
                SizeDeterminer sizeDeterminer = sizeDeterminerRef.get();
                if (sizeDeterminer != null) {
                    sizeDeterminer.checkCurrentDimensions();
                }
                return true;
            }
        }

        private View view;
        /**
         * Callbacks waiting for a usable size. They are emptied after notification or on clear.
         */
        private List<SizeReadyCallback> callbacks = new ArrayList<SizeReadyCallback>();
        @Nullable
        private SizeDeterminerLayoutListener layoutListener;
        @Nullable
        private Point displaySize;

        SizeDeterminer(View view) {
            this.view = view;
        }

        private void notifyCallbacks(int width, int height) {
            for (SizeReadyCallback cb : callbacks) {
                cb.onSizeReady(width, height);
            }
        }

        /**
         * Unlike getSize, queued callbacks get the raw size with no padding subtracted.
         */
        private void checkCurrentDimensions() {
            if (callbacks.isEmpty()) {
                return;
            }

            int currentWidth = getCurrentWidth();
            int currentHeight = getCurrentHeight();
            if (!isValidDimension(currentWidth) || !isValidDimension(currentHeight)) {
                return;
            }

            notifyCallbacks(currentWidth, currentHeight);
            clearCallbacks();
        }

        void getSize(SizeReadyCallback cb) {
            int currentWidth = getCurrentWidth();
            int currentHeight = getCurrentHeight();
            // Example: a view 500 px wide with 16 px start and end padding reports 468.
            if (isValidDimension(currentWidth) && isValidDimension(currentHeight)) {
                // Padding is only subtracted from real sizes, not from WRAP_CONTENT
                int paddingAdjustedWidth = currentWidth == ViewGroup.LayoutParams.WRAP_CONTENT
                        ? currentWidth
                        : currentWidth - ViewCompat.getPaddingStart(view) - ViewCompat.getPaddingEnd(view);
                int paddingAdjustedHeight = currentHeight == ViewGroup.LayoutParams.WRAP_CONTENT
                        ? currentHeight
                        : currentHeight - view.getPaddingTop() - view.getPaddingBottom();
                cb.onSizeReady(paddingAdjustedWidth, paddingAdjustedHeight);
                return;
            }

            // Duplicates are skipped so each callback is notified once.
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
            // Only one pre-draw listener is registered per determiner, however many callbacks
            // wait.
            if (layoutListener == null) {
                final ViewTreeObserver observer = view.getViewTreeObserver();
                layoutListener = new SizeDeterminerLayoutListener(this);
                observer.addOnPreDrawListener(layoutListener);
            }
        }

        void clearCallbacks() {
            final ViewTreeObserver observer = view.getViewTreeObserver();
            // Calling remove on an observer that is no longer alive throws IllegalStateException,
            // so a dead observer is skipped.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(layoutListener);
            }
            layoutListener = null;
            callbacks.clear();
        }

        private int getCurrentHeight() {
            int result = 0;
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // The measured height wins. Before layout it is 0, so the layout params decide: a
            // fixed pixel value is used as is, WRAP_CONTENT becomes the display height, and
            // MATCH_PARENT (-1) stays invalid, so the caller waits for layout.
            if (isValidDimension(view.getHeight())) {
                result = view.getHeight();
            } else if (layoutParams != null) {
                result = getTargetDimension(layoutParams.height, true);
            }

            return result;
        }

        private int getCurrentWidth() {
            // Stays 0, which is invalid, when there are neither a measured width nor layout
            // params, so the caller waits.
            int result = 0;
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (isValidDimension(view.getWidth())) {
                result  = view.getWidth();
            } else if (layoutParams != null) {
                result = getTargetDimension(layoutParams.width, false);
            }

            return result;
        }

        private int getTargetDimension(final int viewSize, boolean isHeight) {
            if (viewSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
                Point displayDimensions = getDisplaySize();
                return isHeight ? displayDimensions.y : displayDimensions.x;
            } else {
                return viewSize;
            }
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
        private Point getDisplaySize() {
            // Looked up once per determiner and cached, so later display changes are not seen by
            // this determiner.
            if (displaySize != null) {
                return displaySize;
            }
            WindowManager windowManager =
                    (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Display.getSize(Point) exists only from API 13; older devices use the width and
            // height getters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                displaySize = new Point();
                display.getSize(displaySize);
            } else {
                displaySize = new Point(display.getWidth(), display.getHeight());
            }
            return displaySize;
        }

        private boolean isValidDimension(int dimen) {
            // Accepts positive sizes and WRAP_CONTENT (-2); 0 and MATCH_PARENT (-1) are rejected.
            return dimen > 0 || dimen == ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
