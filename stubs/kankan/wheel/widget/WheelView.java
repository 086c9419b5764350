// Stand-in for the kankan wheel's kankan.wheel.widget.WheelView (the wheel library is not served by
// any registry). A vertical wheel: it shows the adapter's items around the current one, scrolls by
// dragging and snaps to an item, and reports its current item. The one-letter members keep the
// names the app's subclass calls them by; each says what it is.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {
    private static final int[] SHADOWS_COLORS = {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};

    private int currentItem;
    private int visibleItems = 5;
    private int itemPadding = 10;
    private boolean drawShadows = true;
    private boolean cyclic;
    private Drawable centerDrawable;
    private final GradientDrawable topShadow =
            new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
    private final GradientDrawable bottomShadow =
            new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);

    private WheelViewAdapter viewAdapter;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private LinearLayout itemsLayout;
    private int firstItem;
    private int scrollingOffset;
    private float lastTouchY;

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /** Sets the left and right padding of the items, in pixels. */
    public void e(int padding) {
        itemPadding = padding;
        requestLayout();
    }

    /** Sets how many items are visible. */
    public void a(int count) {
        visibleItems = count;
        requestLayout();
    }

    /** Sets whether the top and bottom shadows are drawn. */
    public void b(boolean draw) {
        drawShadows = draw;
        invalidate();
    }

    /** Sets the drawable drawn over the current item. */
    public void d(int resource) {
        centerDrawable = getResources().getDrawable(resource);
        invalidate();
    }

    /** Sets whether the wheel runs round from the last item to the first. */
    public void c(boolean isCyclic) {
        cyclic = isCyclic;
        a(false);
    }

    /** Rebuilds the item views (from the adapter again when clearCaches) and redraws. */
    public void a(boolean clearCaches) {
        if (clearCaches) {
            itemsLayout.removeAllViews();
        }
        scrollingOffset = 0;
        a();
        requestLayout();
        invalidate();
    }

    /** The current item's index. */
    public int e() {
        return currentItem;
    }

    /** The layout holding the item views that are shown. */
    public LinearLayout g() {
        return itemsLayout;
    }

    /** The index of the first item view in g(). */
    public int h() {
        return firstItem;
    }

    /** Puts the views of the items around the current one into g(); subclasses restyle them. */
    protected void a() {
        itemsLayout.removeAllViews();
        int count = viewAdapter != null ? viewAdapter.getItemsCount() : 0;
        if (count == 0) {
            return;
        }
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        for (int i = firstItem; i <= currentItem + half; i++) {
            int index = i;
            if (cyclic) {
                index = ((i % count) + count) % count;
            }
            View view;
            if (index >= 0 && index < count) {
                view = viewAdapter.getItem(index, null, itemsLayout);
            } else {
                // Past either end: a hidden item keeps the items' height.
                view = viewAdapter.getItem(0, null, itemsLayout);
                view.setVisibility(INVISIBLE);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        measureItems(getWidth() > 0 ? getWidth() : 0);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        a(true);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter != null ? viewAdapter.getItemsCount() : 0;
        if (count == 0) {
            return;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            a();
            invalidate();
        }
    }

    private void measureItems(int width) {
        int widthSpec = width > 0
                ? MeasureSpec.makeMeasureSpec(Math.max(0, width - 2 * itemPadding), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    private int getItemHeight() {
        if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            return itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        return getHeight() > 0 ? getHeight() / Math.max(1, visibleItems) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        a();
        measureItems(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? 0 : MeasureSpec.getSize(widthMeasureSpec));
        int width = resolveSize(itemsLayout.getMeasuredWidth() + 2 * itemPadding, widthMeasureSpec);
        int height = resolveSize(getItemHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        measureItems(right - left);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        if (itemsLayout.getChildCount() > 0) {
            canvas.save();
            int top = (currentItem - firstItem) * itemHeight + (itemHeight - getHeight()) / 2;
            canvas.translate(itemPadding, -top + scrollingOffset);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        int center = getHeight() / 2;
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2);
            centerDrawable.draw(canvas);
        }
        if (drawShadows) {
            int shadow = (int) (1.5 * itemHeight);
            topShadow.setBounds(0, 0, getWidth(), shadow);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, getHeight() - shadow, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return true;
        }
        int itemHeight = Math.max(1, getItemHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollingOffset += (int) (event.getY() - lastTouchY);
                lastTouchY = event.getY();
                scrollBy(scrollingOffset / itemHeight);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest item.
                scrollBy(Math.round((float) scrollingOffset / itemHeight));
                scrollingOffset = 0;
                invalidate();
                break;
        }
        return true;
    }

    /** Moves the current item up by the items dragged down past it (down for negative). */
    private void scrollBy(int items) {
        if (items == 0) {
            invalidate();
            return;
        }
        int itemHeight = Math.max(1, getItemHeight());
        int count = viewAdapter.getItemsCount();
        int target = currentItem - items;
        if (!cyclic && (target < 0 || target >= count)) {
            target = Math.max(0, Math.min(count - 1, target));
            scrollingOffset = 0;
        } else {
            scrollingOffset -= items * itemHeight;
        }
        setCurrentItem(target);
        invalidate();
    }
}
