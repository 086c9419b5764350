package com.fenvolin.lib.analysis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewDebug;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay that draws a labelled box per marker and reports the marker id under a tap or long
 * press.
 */
public class MarkerLayerFrameView extends View {

	
	private boolean clickable=false;
	private boolean longClickable=false;
	private boolean suppressed;
	
	private boolean longPressTriggered;
	private int flags;
	
	private OnMarkerClickListener clickListener;
	private OnMarkerLongClickListener longClickListener;
	
	private UnpressRunnable unpressRunnable;
	private ClickRunnable clickRunnable;
	private LongPressRunnable longPressRunnable;
	
	private Paint textPaint;
	private Paint borderPaint;
	private Paint backgroundPaint;
	private Rect textBounds;
	private List<MarkerInfo> markers = new ArrayList<MarkerInfo>();
	
	public MarkerLayerFrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
	    super.onDraw(canvas);

	    // Every marker must have non-null bounds and spmId, or drawing throws.
	    for (MarkerInfo viewInfo : markers) {
	        Rect bounds = viewInfo.bounds;
	        // textBounds receives the label's measured size, which sizes the strip drawn below.
	        textPaint.getTextBounds(viewInfo.spmId, 0, viewInfo.spmId.length(),
	                                textBounds);
	        canvas.drawRoundRect(new RectF(bounds.left, bounds.top, bounds.right,
	                            bounds.bottom), 2.0f, 2.0f, borderPaint);

	        // The strip is drawn before the label at the same corner and with the label's size, so
	        // the label shows on it.
	        canvas.drawRect(bounds.left, bounds.bottom - textBounds.height(),
	            bounds.left + textBounds.width(), bounds.bottom, backgroundPaint);

	        // The label baseline sits on the box's bottom-left corner.
	        canvas.drawText(viewInfo.spmId, bounds.left, bounds.bottom, textPaint);
	    }
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		int action = event.getAction();
		boolean isInside = false;
		// This local hides the field. Either flag turns on the whole press, click and long-press
		// handling.
		final boolean clickable = (this.clickable||this.longClickable);
		if (clickable) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				this.longPressTriggered = false;
				// A secondary mouse button press neither sets the pressed state nor starts the
				// long-press timer.
				if (!isStylusSecondaryPress(event)) {
					setPressed(true);
					super.setPressed(true);
					// The long press fires after the system long-press timeout, measured from this
					// down point.
					scheduleLongPress(x,y,0);
				}

				break;

			case MotionEvent.ACTION_CANCEL:
				setPressed(false);

				super.setPressed(false);
				// Removing the pending runnable and clearing pressed state keeps a long press from
				// firing for this gesture.
				cancelLongPress();
				this.longPressTriggered = false;
                suppressed = false;
				break;

			case MotionEvent.ACTION_UP: {
				final boolean prepressed = (this.flags & FLAG_PREPRESSED) != 0;
                // Click handling runs only if the view is still pressed at release, e.g. not after
                // CANCEL.
                if ((this.flags & PRESSED) != 0 || prepressed) {
                    boolean focusTaken = false;
                    // If this release takes focus, no click or marker dispatch happens for it.
                    if (isFocusable() && isFocusableInTouchMode() && !isFocused()) {
                        // Give focus to this view if it isn't currently focused and is focusable
                        focusTaken = requestFocus();
                    }

                    if (prepressed) {
                        // Show the pressed state before scheduling the click
                        setPressed(true);
                        super.setPressed(true);
                    }

                    // No click is sent if the long press already fired or the gesture is
                    // suppressed.
                    if (!this.longPressTriggered && !this.suppressed) {
                        // This is a tap, so remove the longpress check
                        cancelLongPress();
                        if (!focusTaken) {
                            if (this.clickRunnable == null) {
                                 this.clickRunnable = new ClickRunnable();
                            }
                            // performClick normally runs later from the queue. If posting fails it
                            // runs now, so the click is not lost.
                            if (!post(this.clickRunnable)) {
                                performClick();
                            }

                            // Marker dispatch runs right away with the release point, before the
                            // posted performClick.
                            dispatchMarkerClick(x,y);
                        }
                    }

                    // Clear prepressed status as well after possible click
                    if (this.unpressRunnable == null) {
                        this.unpressRunnable = new UnpressRunnable();
                    }

                    // In the prepressed case the pressed state stays visible for the system
                    // pressed-state duration before it is cleared.
                    if (prepressed) {
                        postDelayed(this.unpressRunnable, (long) ViewConfiguration.getPressedStateDuration());
                    } else if (!post(this.unpressRunnable)) {
                        // If the post failed, unpress right now
                        this.unpressRunnable.run();
                    }
                }
                // suppressed is reset on every release, whether pressed or not.
                this.suppressed = false;
			}
			break;
			case MotionEvent.ACTION_OUTSIDE:
				break;
			}
			// While clickable, every event is consumed, including MOVE, which changes nothing.
			isInside = true;
		}
		return isInside;
	}
	
	 /**
     * Checks for a secondary button press from a mouse and flags it.
     */
    protected boolean isStylusSecondaryPress(MotionEvent ev) {
        boolean result = false;
        // Only pointer 0 is checked. A mouse secondary button sets FLAG_SECOND_PROGRESS.
        if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE &&
                (ev.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0) {
        	this.flags |= FLAG_SECOND_PROGRESS;
        	result = true;
        }
        return result;
    }
	
	private void scheduleLongPress(float x, float y, int delayOffset) {
		if(this.longPressRunnable==null){
			this.longPressRunnable = new LongPressRunnable();
		}
		// One runnable is reused, so it always reads the latest down point.
		this.longPressRunnable.setDownPosition(x,y);
		// delayOffset shortens the wait, e.g. a 500 ms timeout with offset 100 fires after 400 ms.
		// The caller here passes 0.
		this.postDelayed(this.longPressRunnable,
                ViewConfiguration.getLongPressTimeout() - delayOffset);
	}
	
	public void cancelLongPress() {
		if(this.longPressRunnable!=null){
			this.removeCallbacks(longPressRunnable);
		}
	}
	
	/**
     * Sets the pressed state for this view.
     *
     * @param pressed Pass true to set the View's internal state to "pressed", or false to reverts
     *        the View's internal state from a previously set "pressed" state.
     */
	@Override
    public void setPressed(boolean pressed) {
        // Drawable state is refreshed only when PRESSED actually flips.
        final boolean needsRefresh = pressed != ((this.flags & PRESSED) == PRESSED);

        if (pressed) {
            this.flags |= PRESSED;
        } else {
        	this.flags &= ~PRESSED;
        }

        if (needsRefresh) {
            refreshDrawableState();
        }
        // Children are told the pressed state even when it did not change.
        dispatchSetPressed(pressed);
    }

    /**
     * Indicates whether the view is currently in pressed state.
     */
    @Override
    @ViewDebug.ExportedProperty
    public boolean isPressed() {
        // This reads this class's own flags. onTouchEvent also calls super.setPressed to keep
        // View's state in step.
        return (this.flags & PRESSED) == PRESSED;
    }
    
    private final class UnpressRunnable implements Runnable {
        @Override
        public void run() {
        	MarkerLayerFrameView.this.setPressed(false);
        }
    }
    
    /**
     * Interface definition for a callback to be invoked when the user clicks on the marker layer
     * view.
     */
    public interface OnMarkerClickListener {
        /**
         * Called when the user clicks on the marker layer view.
         * @param rootSpmId The marker id
         */
        void onMarkerClick(String rootSpmId);
    }
    
    /**
     * Interface definition for a callback to be invoked when the user long-clicks on the marker layer
     * view.
     */
    public interface OnMarkerLongClickListener {
        /**
         * Called when the user long-clicks on the marker layer view.
         * @param rootSpmId The marker id
         */
        void onMarkerLongClick(String rootSpmId);
    }
	
	private final class ClickRunnable implements Runnable {
        @Override
        public void run() {
        	MarkerLayerFrameView.this.performClick();
        }
    }
	
	private boolean dispatchMarkerClick(float x,float y){
		if(this.clickListener==null){
			return false;
		}
		
		String spmId = this.findMarkerAt(x, y);
		// Points that hit no marker never reach the listener, but the method returns true whenever
		// a listener is set.
		if(!TextUtils.isEmpty(spmId)){
			// Searches again with the same point, so it gets the same id as above.
			this.clickListener.onMarkerClick(this.findMarkerAt(x, y));
		}
		return true;
	}
	
	private final class LongPressRunnable implements Runnable {
		private float downX;
		private float downY;
		
		public void setDownPosition(float x,float y){
			this.downX = x;
			this.downY = y;
		}
		
		@Override
		public void run() {
            // Fires only if the view is still pressed when the timeout ends.
            if (isPressed()) {
                performLongClick();
                // This flag makes the following UP skip the click.
                longPressTriggered = true;
                if(longClickListener!=null){
                    String spmId = findMarkerAt(downX,downY);
                    // spmId is null when the down point hit no marker. Unlike clicks, the listener
                    // is still called.
                    longClickListener.onMarkerLongClick(spmId);
                }
            }
        }
    }

    /** 
     * The view is in the pressed state.
     */
    public static final int PRESSED                      = 0x00004000;
    
    /**
     * Private flags live in the top byte so they never overlap PRESSED (0x4000).
     */
    private static final int InternalFlag_Mask = 0xFF000000;
    
    /** 
     * Set when a secondary button press was detected on touch down.
     */
    private static final int FLAG_SECOND_PROGRESS = InternalFlag_Mask & 0x04000000;
    
    /** 
     * The pressed state is pending.
     */
    private static final int FLAG_PREPRESSED = InternalFlag_Mask & 0x02000000;
	
    /**
     * One overlay box: its rect and the id drawn and reported for it.
     */
    static class MarkerInfo {
    	public Rect bounds;
    	public String spmId;
    }
    
    private String findMarkerAt(float x,float y){
    	String retValue = null;
    	for (MarkerInfo viewInfo : markers) {
	        Rect bounds = viewInfo.bounds;
	        // Comparisons are strict, so a point on an edge matches nothing. With overlapping
	        // boxes, the first in list order wins.
	        if (x > bounds.left &&
	            x < bounds.right &&
	            y > bounds.top &&
	            y < bounds.bottom) {
	        	return viewInfo.spmId;
	        }
	    }
    	return retValue;
    }
}
