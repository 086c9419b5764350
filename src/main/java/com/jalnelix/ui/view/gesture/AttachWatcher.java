/*
 * Watches one view's window attachment and, while the view is attached, hands the view's bounds to
 * a callback before every draw. Attach adds the watcher as a pre-draw listener and notifies the
 * callback; detach removes it and notifies the callback again. Each pre-draw takes a Rect from a
 * static pool, fills it, passes it through the callback's transform and returns the result to the
 * pool.
 */
package com.jalnelix.ui.view.gesture;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.android.internal.util.Predicate;
import com.jalnelix.ui.geometry.ViewBounds;
import com.jalnelix.ui.reflect.FieldCache;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AttachWatcher implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public interface AttachCallback {
        boolean begin$ = begin$();

        static boolean begin$() {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
            return true;
        }

        void onAttachChanged(boolean attached);
        Rect transform(Rect bounds);
    }

    /**
     * Static Rect pool shared by all watchers, with no synchronisation; scratch holds the parent's
     * bounds during one call.
     */
    private static class RectPool {
        private static ArrayList<Rect> pool = new ArrayList<>();
        private static Rect scratch = new Rect();

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        /**
         * Returns a Rect the caller owns until it is recycled. It holds screen bounds when isRaw
         * is true or the parent is not a View, and otherwise bounds relative to the parent's
         * screen corner: a view at (110, 220) in a parent at (100, 200) gives left 10, top 20.
         */
        protected static Rect obtainBounds(boolean isRaw, View view) {
            View parent = null;
            if (!isRaw) {
                ViewParent v = view.getParent();
                parent = v instanceof View ? (View) v : null;
            }

            if (parent == null) {
                Rect bounds;
                if (pool.size() > 0) {
                    bounds = pool.remove(pool.size() - 1);
                } else {
                    bounds = new Rect();
                }
                ViewBounds.getBoundsOnScreen(view, bounds);
                return bounds;
            } else {
                ViewBounds.getBoundsOnScreen(parent, scratch);
                Rect bounds;
                if (pool.size() > 0) {
                    bounds = pool.remove(pool.size() - 1);
                } else {
                    bounds = new Rect();
                }
                ViewBounds.getBoundsOnScreen(view, bounds);
                // make the bounds relative to the parent
                bounds.set(
                        bounds.left - scratch.left,
                        bounds.top - scratch.top,
                        bounds.right - scratch.left,
                        bounds.bottom - scratch.top
                );
                return bounds;
            }
        }

        /**
         * Pools whatever Rect transform returned, which may differ from the one it received; null
         * is dropped.
         */
        protected static void recycle(Rect bounds) {
            if (bounds != null) {
                pool.add(bounds);
            }
        }
    }

    private boolean raw;
    private View view;
    private AttachCallback listener;
    private boolean registered = false;

    /**
     * This is the only way to create a watcher, because the constructor is private. It passes raw
     * true, so callbacks get screen bounds, and null arguments register nothing.
     */
    public static void register(View view, AttachCallback listener) {
        if (view != null && listener != null) {
            view.addOnAttachStateChangeListener(new AttachWatcher(true, view, listener));
        }
    }

    /**
     * Before API 19 there is no isAttachedToWindow, so the hidden mAttachInfo field is read
     * instead; any reflection failure counts as detached.
     */
    @SuppressWarnings("deprecation")
    private static boolean isAttached(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            return view.isAttachedToWindow();
        }

        Object mAttachInfo = null;
        try {
            Field mAttachInfoField = FieldCache.findField("android.view.View", "mAttachInfo");
            mAttachInfo = mAttachInfoField.get(view);
        } catch (Exception e) {
        }
        return mAttachInfo != null;
    }

    private AttachWatcher(boolean raw, View view, AttachCallback listener) {
        this.raw = raw;
        this.view = view;
        this.listener = listener;
        // A view that is already attached gets no attach callback for its current attachment, so
        // the pre-draw listener is started here; the null argument is not read.
        if (isAttached(this.view)) {
            onViewAttachedToWindow(null);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // The flag adds the pre-draw listener at most once and makes the attach and detach
        // callbacks alternate.
        if (!registered) {
            registered = true;
            view.getViewTreeObserver().addOnPreDrawListener(this);
            listener.onAttachChanged(registered);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (registered) {
            registered = false;
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            listener.onAttachChanged(registered);
        }
    }

    @Override
    public boolean onPreDraw() {
        Rect bounds = RectPool.obtainBounds(raw, view);
        bounds = listener.transform(bounds);
        RectPool.recycle(bounds);
        // Returning true lets the draw proceed.
        return true;
    }
}
