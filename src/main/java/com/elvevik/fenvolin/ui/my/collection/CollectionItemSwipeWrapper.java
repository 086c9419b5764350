/*
 * Wraps an adapter so that each row sits in a swipeable container whose menu is a delete button,
 * and adds a touch listener to the RecyclerView that classifies each gesture when it starts. When
 * a drag turns out to be horizontal, the listener takes over the event stream and feeds it to the
 * row under the finger; vertical or mixed drags are left to the list's own scrolling. FixSwipeView
 * applies a second, similar check inside each row to decide when to take events from its children.
 * Tapping a delete button posts a DeleteEvent carrying the row position on EventBus's default bus.
 * The touch listener is added on attach and removed on detach, so it only runs while the adapter
 * is attached.
 */
package com.elvevik.fenvolin.ui.my.collection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.jalnelix.ui.wrapper.PositionResolver;
import com.jalnelix.ui.wrapper.recycler.SwipeWrapper;

import org.greenrobot.eventbus.EventBus;

public class CollectionItemSwipeWrapper extends SwipeWrapper {

    public CollectionItemSwipeWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    /**
     * Its state spans a single gesture and is reset on every ACTION_DOWN.
     */
    private RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {

        // Becomes false once the finger has moved past the threshold without being horizontal
        // enough. After that, the rest of the gesture is no longer tested and stays with the list.
        private boolean interceptable = true;
        private View swipedChild = null;
        private boolean horizontalSwipe = false;
        // A copy made with MotionEvent.obtain, because the event passed in may be reused by the
        // system after the call returns.
        private MotionEvent downEvent = null;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                downEvent = MotionEvent.obtain(e);
                interceptable = true;
                horizontalSwipe = false;
                swipedChild = null;
                // Scans from the last child to the first, so the child drawn on top wins where
                // children overlap. The comparisons are strict, so a touch exactly on a child's
                // edge matches no child.
                for (int i = rv.getChildCount() - 1; i >= 0; i--) {
                    View child = rv.getChildAt(i);
                    if (child.getLeft() < e.getX()
                            && child.getRight() > e.getX()
                            && child.getTop() < e.getY()
                            && child.getBottom() > e.getY()) {
                        swipedChild = child;
                        break;
                    }
                }
            }

            // 横向滑动时拦截，之后的事件交给按下的子View处理
            if (interceptable && swipedChild != null) {
                if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    // 3dp converted to pixels. At density 2 this gives 6px.
                    float minDis = 3 * rv.getResources().getDisplayMetrics().density;
                    float moveX = Math.abs(e.getX() - downEvent.getX());
                    float moveY = Math.abs(e.getY() - downEvent.getY());
                    // At density 2 (6px): dx 10, dy 4 intercepts because 4 < 5. dx 10, dy 6 sets
                    // interceptable to false for the rest of the gesture. dx 4, dy 2 decides
                    // nothing, so later moves are tested again.
                    if (moveX > minDis && moveY < moveX / 2) {
                        horizontalSwipe = true;
                        return true;
                    } else if (moveX > minDis || moveY > minDis) {
                        interceptable = false;
                    }
                }
            }
            // Returning false leaves the event to the RecyclerView's own handling, such as
            // scrolling.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Called only after onInterceptTouchEvent returned true, so swipedChild was set at
            // that gesture's down.
            if (swipedChild != null) {
                if (horizontalSwipe) {
                    horizontalSwipe = false;
                    // Moves the saved down copy to the current point, so the row first sees a down
                    // and then the move at the same coordinates, with no jump. Clearing
                    // horizontalSwipe first limits this replay to once per gesture.
                    downEvent.offsetLocation(e.getX() - downEvent.getX(), e.getY() - downEvent.getY());
                    swipedChild.dispatchTouchEvent(downEvent);
                }
                swipedChild.dispatchTouchEvent(e);
            }
        }

        // Left empty, so children's disallow requests do not change this listener's decisions.
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Paired with removal in onDetachedFromRecyclerView, so the listener is not left on a list
        // that no longer uses this adapter.
        recyclerView.addOnItemTouchListener(touchListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnItemTouchListener(touchListener);
    }

    @Override
    protected ViewGroup createWrapperView(ViewGroup p, int viewType) {
        // The view returned by createContentView becomes the swipe menu, not the row content.
        FixSwipeView swipe = new FixSwipeView(p.getContext());
        View menuView = createContentView(swipe, viewType);
        swipe.addMenuView(menuView);
        return swipe;
    }

    @Override
    protected View createContentView(ViewGroup pa, int viewType) {
        DeleteMenuView view = new DeleteMenuView(pa.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolves the clicked view to a position. When none is found, NO_POSITION is
                // returned and nothing is posted.
                int position = new PositionResolver(0).findPosition(v);
                if (position != RecyclerView.NO_POSITION) {
                    DeleteEvent deleteEvent = new DeleteEvent(position);
                    // MyCollectionsActivity subscribes to this event on the main thread and
                    // performs the delete.
                    EventBus.getDefault().post(deleteEvent);
                }
            }
        });
        return view;
    }

    // TODO: 持续优化拦截滑动事件
    protected class FixSwipeView extends SwipeView {

        /**
         * True from ACTION_DOWN until the gesture direction is decided.
         */
        private boolean tracking;
        private float downRawX;
        private float downRawY;
        /**
         * 4dp in pixels. At density 2 this is 8px.
         */
        private float swipeThreshold;
        /**
         * The value returned by onInterceptTouchEvent. Once it is true, it stays true until the
         * next ACTION_DOWN.
         */
        private boolean intercepted;
        private float offsetY;
        private float offsetX;

        public FixSwipeView(Context context) {
            super(context);
            this.tracking = false;
            this.intercepted = false;
            this.swipeThreshold = 4 * this.getContext().getResources().getDisplayMetrics().density;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            System.out.println("dispatchTouchEvent: " + ev.getAction());
            // Only updates the flags. Every event still goes to super.dispatchTouchEvent, so
            // SwipeView's handling runs for all of them.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tracking = true;
                    intercepted = false;
                    downRawX = ev.getRawX();
                    downRawY = ev.getRawY();
                    offsetX = offsetY = 0;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (tracking){
                        float dx = Math.abs(ev.getRawX() - downRawX);
                        float dy = Math.abs(ev.getRawY() - downRawY);
                        // At density 2 (8px): dx 9, dy 3 sets intercepted. dy 9, dx 3 stops
                        // tracking without intercepting. A tie where dx equals dy takes the
                        // vertical branch.
                        if (dx > dy){
                            if (dx > swipeThreshold){
                                intercepted = true;
                                tracking = false;
                            }
                        }else{
                            if (dy > swipeThreshold){
                                tracking = false;
                            }
                        }
                    }
                    break;
                // Covers every other action, such as pointer down or up, which getAction reports
                // with the pointer index bits included. Any of these while still tracking sets
                // intercepted.
                default:
                    if (tracking){
                        intercepted = true;
                    }
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Returning true makes the ViewGroup take the following events from its children.
            return intercepted;
        }
    }

    /**
     * All three constructors run setupStyle, so the button looks the same whether it is built in
     * code or inflated from XML.
     */
    private static class DeleteMenuView extends TextView {

        public DeleteMenuView(Context context) {
            super(context);
            setupStyle();
        }

        public DeleteMenuView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setupStyle();
        }

        public DeleteMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setupStyle();
        }

        private void setupStyle() {
            setBackgroundResource(R.color.button_yellow_normal);
            setText(R.string.delete);
            setTextColor(getResources().getColor(R.color.button_delete));
            // TextView.setTextSize(float) reads the value as sp.
            setTextSize(20);
            // The width comes from a dimension resource and the height matches the parent, so the
            // button fills the row's height.
            setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.space_120), ViewGroup.LayoutParams.MATCH_PARENT));
            setGravity(Gravity.CENTER);
        }
    }
}
