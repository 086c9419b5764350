/*
 * Image-preview ViewPager that links to a PagerLinker. It lets multi-pointer events through its
 * own dispatch with interception allowed, even after a child has disallowed it.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.android.internal.util.Predicate;

/**
 * 图片预览的viewPager
 */
public class ViewImageViewPager extends ViewPager {

    /**
     * Mirrors the last value passed to requestDisallowInterceptTouchEvent.
     */
    private boolean disallowIntercept = false;

    PagerAdapter adapter;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ViewImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private PagerLinker pagerLinker;

    public void setPagerLinker(PagerLinker pagerLinker) {
        this.pagerLinker = pagerLinker;
        if (this.pagerLinker != null) {
            // The linker must also implement ViewPager.OnPageChangeListener, or this cast throws
            // ClassCastException.
            setOnPageChangeListener((ViewPager.OnPageChangeListener) this.pagerLinker);
            this.pagerLinker.setViewPager(this);
            this.pagerLinker.requestLayout();
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // With two or more pointers and interception disallowed, interception is allowed for this
        // one dispatch and disallowed again afterwards, so the flag ends true.
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (pagerLinker != null) {
            pagerLinker.requestLayout();
        }
        this.adapter = adapter;
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // A non-null listener is wrapped in a ForwardingPageListener before reaching ViewPager;
        // null is passed on as null.
        super.setOnPageChangeListener(listener == null ? null : new ForwardingPageListener(this, listener));
    }
}
