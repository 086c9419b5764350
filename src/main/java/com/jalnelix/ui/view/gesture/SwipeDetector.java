/*
 * Turns a stream of MotionEvents into swipe decisions for a view. onTouchEvent must see every
 * event first, because it records the down point, tracks up to five pointers and sums their
 * per-move step and running total in screen coordinates. On the first move that leaves the down
 * point, the dominant axis decides whether dragging is set, which onInterceptTouchEvent then
 * reports. checkScrollStart asks the listener about the latest step. On up, the running total
 * divided by elapsed milliseconds goes to onFling unless hitTest rejected the down point; null
 * returns mean no decision.
 */
package com.jalnelix.ui.view.gesture;

import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import com.android.internal.util.Predicate;

public class SwipeDetector {

	private boolean hasPointers = false;
	/**
	 * Slot table where -1 marks a free slot; the matching start arrays hold each pointer's last
	 * screen position, not its first.
	 */
	private int[] pointerIds = new int[5]; // event.getPointerId*()
	private float[] startXs = new float[5]; // event.getRawX*()
	private float[] startYs = new float[5]; // event.getRawY*()
	private float downRawX = 0.0f;
	private float downRawY = 0.0f;
	private float stepX = 0.0f;
	private float stepY = 0.0f;
	private float totalX = 0.0f;
	private float totalY = 0.0f;
	private long lastTime = 0;
	private boolean consumed = false;
	private boolean horizontalEnabled = false;
	private boolean verticalEnabled = false;
	private boolean tracking = false;
	private boolean dragging = false;

	private SwipeListener listener;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public interface SwipeListener {
		boolean begin$ = begin$();

		static boolean begin$() {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
			return true;
		}

		boolean hitTest(float x, float y);

		boolean shouldScroll(float stepX, float stepY);

		void onFling(float totalX, float totalY);
		void onCancel();
	}

	public SwipeDetector(SwipeListener listener, boolean enableHorizontal,
			boolean enableVertical) {
		for (int i = 0; i < pointerIds.length; i++) {
			pointerIds[i] = -1;
		}
		this.listener = listener;
		this.horizontalEnabled = enableHorizontal;
		this.verticalEnabled = enableVertical;
	}

	public SwipeDetector(SwipeListener listener) {
		this(listener, false, false);
	}

	/**
	 * Tracking lasts from a down until the first event that moves off the down point along one
	 * axis; equal x and y offsets keep it open, and any action other than down or move ends it.
	 */
	private void updateTracking(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			resetPointers();
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			totalX = totalY = 0;
			lastTime = AnimationUtils.currentAnimationTimeMillis();
			tracking = true;
			dragging = false;
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			tracking = false;
		}

		// use event.getRawX*() for proper scrolling calculations
		if (tracking) {
			float moveX = Math.abs(event.getRawX() - downRawX);
			float moveY = Math.abs(event.getRawY() - downRawY);
			// Example: from (100,100) to (130,110), moveX 30 beats moveY 10, so only
			// horizontalEnabled can start dragging; dragging is cleared only on the next down.
			if (moveY > moveX) {
				tracking = false;
				if (verticalEnabled) {
					dragging = true;
				}
			}
			if (moveX > moveY) {
				tracking = false;
				if (horizontalEnabled) {
					dragging = true;
				}
			}
		}

		dispatchPointer(event);
	}

	private void dispatchPointer(MotionEvent event) {
		final int action = event.getAction();
		final int actionMask = event.getActionMasked();

		if (action == MotionEvent.ACTION_DOWN
				|| actionMask == MotionEvent.ACTION_POINTER_DOWN) {
			addPointer(event); // account pointer-added event
		}

		if (action == MotionEvent.ACTION_UP
				|| actionMask == MotionEvent.ACTION_POINTER_UP) {
			removePointer(event); // account pointer-removed event
		}

		if (action == MotionEvent.ACTION_MOVE) {
			movePointers(event); // account all pointer-move events
		}
	}

	private void resetPointers() {
		if (hasPointers) {
			for (int i = 0; i < pointerIds.length; i++) {
				pointerIds[i] = -1;
			}
			hasPointers = false;
		}
	}

	/**
	 * Takes the first free slot; a sixth simultaneous pointer finds none and is ignored, returning
	 * false.
	 */
	private boolean addPointer(MotionEvent event) {
		boolean succ = true;
		int id = event.getPointerId(event.getActionIndex());
		for (int i = 0; i < pointerIds.length; i++) {
			if (pointerIds[i] == -1) {
				pointerIds[i] = id;
				startXs[i] = getPointerX(event, event.getActionIndex());
				startYs[i] = getPointerY(event, event.getActionIndex());
				hasPointers = true;
				return succ;
			}
		}

		succ = false;
		return succ;
	}

	/**
	 * Frees the matching slot and checks every slot, so hasPointers reflects only the pointers
	 * that remain.
	 */
	private void removePointer(MotionEvent event) {
		int id = event.getPointerId(event.getActionIndex());
		boolean hasRemaining = false;
		for (int i = 0; i < pointerIds.length; i++) {
			if (pointerIds[i] == id) {
				pointerIds[i] = -1;
			}
			if (pointerIds[i] != -1) {
				hasRemaining = true;
			}
		}
		hasPointers = hasRemaining;
	}

	/**
	 * Each slot's delta since the previous move is added to the step and written back as its new
	 * start. For example, two fingers moving +4 and +6 in x give stepX 10.
	 */
	private void movePointers(MotionEvent event) {
		stepX = stepY = 0.0f;
		for (int i = 0; i < pointerIds.length; i++) {
			int pointerIndex = pointerIds[i] != -1 ? event
					.findPointerIndex(pointerIds[i]) : -1;
			if (pointerIndex == -1) {
				continue;
			}

			float dx = getPointerX(event, pointerIndex) - startXs[i];
			startXs[i] += dx;
			stepX += dx;

			float dy = getPointerY(event, pointerIndex) - startYs[i];
			startYs[i] += dy;
			stepY += dy;
		}

		// A step against the sign of the running total restarts the total and the fling timer, so
		// a fling measures only the last one-way motion; totalX 50 followed by stepX -3 resets it
		// to 0.
		if (totalX * stepX < 0.0f || totalY * stepY < 0.0f) {
			totalX = totalY = 0.0f;
			lastTime = AnimationUtils.currentAnimationTimeMillis();
		} else {
			totalX += stepX;
			totalY += stepY;
		}
	}

	/**
	 * Shifts the pointer's view-relative x by the offset between raw and local coordinates of the
	 * primary pointer, giving a screen x for any pointer.
	 */
	private float getPointerX(MotionEvent event, int pointerIndex) {
		float rawRx = event.getRawX();
		float rawEx = event.getX();
		float ex = event.getX(pointerIndex);
		return rawRx - rawEx + ex;
	}

	private float getPointerY(MotionEvent event, int pointerIndex) {
		float rawRy = event.getRawY();
		float rawEy = event.getY();
		float ey = event.getY(pointerIndex);
		return rawRy - rawEy + ey;
	}

	public Boolean onTouchEvent(MotionEvent event) {
		updateTracking(event);
		final int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// consumed is true when the listener rejects the down point; up and cancel are then
			// not reported, and the method returns FALSE.
			consumed = !listener.hitTest(downRawX, downRawY);
			break;
		case MotionEvent.ACTION_UP:
			if (consumed) {
				break;
			}
			// Velocity is in pixels per millisecond, so totalX 300 over 150 ms gives 2.0; a zero
			// span reports a zero fling instead of dividing by zero.
			long timespan = AnimationUtils.currentAnimationTimeMillis()
					- lastTime;
			if (timespan > 0) {
				listener.onFling(totalX / timespan, totalY / timespan);
			} else {
				listener.onFling(0.0f, 0.0f);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if(!consumed) {
				listener.onCancel();
			}
			break;
		}
		return consumed ? Boolean.FALSE : null;
	}

	public Boolean onInterceptTouchEvent(MotionEvent event) {
		return dragging ? Boolean.TRUE : null;
	}

	/**
	 * Only move events ask the listener; stepX and stepY come from the last onTouchEvent, so that
	 * call must run first for the same event.
	 */
	public Boolean checkScrollStart(MotionEvent event) {
		Boolean result = null;
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			boolean go = listener.shouldScroll(stepX, stepY);
			result = go ? Boolean.TRUE : result;
			break;
		}
		return result;
	}
}
