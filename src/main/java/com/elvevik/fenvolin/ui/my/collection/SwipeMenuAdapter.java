/*
 * Wraps an adapter so that each row is placed in a vertical LinearLayout container. The container
 * forwards every touch event to all of its children, last child first, and always reports the
 * event as handled. reset is left empty.
 */
package com.elvevik.fenvolin.ui.my.collection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalnelix.ui.wrapper.recycler.RecyclerWrapper;

/**
 * 包裹层把触摸事件分发给它的所有子View
 */
public class SwipeMenuAdapter extends RecyclerWrapper{

    public SwipeMenuAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    protected ViewGroup createWrapperView(ViewGroup p, int viewType) {
        return new SwipeMenuContainer(p.getContext());
    }

    private static class SwipeMenuContainer extends LinearLayout implements Swipeable{

        protected SwipeMenuContainer(Context context) {
            super(context);
        }

        @Override
        public void attachView(View view) {
            setOrientation(VERTICAL);
            addView(view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Each child gets every event no matter what earlier children returned. Returning true
            // also claims each down, so this container receives the rest of the gesture.
            for (int i = getChildCount() - 1; i >=0; i--){
                getChildAt(i).dispatchTouchEvent(ev);
            }
            return true;
        }

        @Override
        public void reset() {

        }
    }
}
