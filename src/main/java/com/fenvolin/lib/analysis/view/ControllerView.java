/*
 * Draws a draggable circular target and reports taps on it to a listener. The target is a solid
 * inner disc of radius 65 inside a translucent ring of radius 85, and it starts at half the screen
 * size. ACTION_DOWN records the down point and turns dragging on only inside the outer radius.
 * dragTo and handleTap then measure movement from that stored point, so both rely on a preceding
 * down event.
 */
package com.fenvolin.lib.analysis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.fenvolin.lib.identity.DeviceInfo;

public class ControllerView extends View {
	private static final int solidColor = Color.argb(255, 54, 186, 17);
	private static final int translucentColor = Color.argb(100, 54, 186, 17);
	private static final float ACTION_VIEW_TAP_RADIUS = 65.0F;
	private static final float ACTION_VIEW_RADIUS = 85.0F;
	private Context context;
	private Paint paint;
	private float centerX;
	private float centerY;
	private float touchDownX;
	private float touchDownY;
	private boolean dragging;
	private TapListener listener;

	public ControllerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ControllerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(5);

		centerX = DeviceInfo.getScreenWidth(context) / 2;
		centerY = DeviceInfo.getScreenHeight(context) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Log.e("CPP", "onDraw mMarkPointX " + centerX + "mMarkPointY " + centerY);
		paint.setColor(solidColor);
		canvas.drawCircle(centerX, centerY, ACTION_VIEW_TAP_RADIUS, paint);
		paint.setColor(translucentColor);
		canvas.drawCircle(centerX, centerY, ACTION_VIEW_RADIUS, paint);
		super.onDraw(canvas);
	}

	@Override
	public void layout(int l, int t, int r, int b) {
		super.layout(l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth;
		int measuredHeight;

		// Read the measure specs
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int size;

		// Measure Width, defaulting to 195 plus padding
		int width = 195;
		// Width defaults to 195 plus horizontal padding, so padding of 10 on each side gives 215.
		// Only an EXACTLY spec overrides it; AT_MOST and UNSPECIFIED both keep the default, even
		// when it exceeds an AT_MOST limit.
		size = width + getPaddingLeft() + getPaddingRight();
		measuredWidth = size;
		if (widthMode == MeasureSpec.EXACTLY) {
			// Must be this size
			measuredWidth = widthSize;
		}

		// Measure Height, defaulting to 195 plus padding
		int height = 195;
		size = height + getPaddingTop() + getPaddingBottom();

		measuredHeight = size;
		if (heightMode == MeasureSpec.EXACTLY) {
			// Must be this size
			measuredHeight = heightSize;
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			touchDownX = x;
			touchDownY = y;
			// Euclidean distance from the circle centre: a down at (centerX+60, centerY+60) is
			// about 84.9 away, within 85, so dragging turns on.
			double xDis = x - centerX;
			xDis = Math.pow(xDis, 2);
			double yDis = y - centerY;
			yDis = Math.pow(yDis, 2);
			float distance = (float) Math.sqrt(xDis + yDis);
			if (distance <= ACTION_VIEW_RADIUS) {
				dragging = true;
			} else {
				dragging = false;
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			handleTap(x, y);
			dragging = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			dragTo(x, y);
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			break;
		}
		case MotionEvent.ACTION_OUTSIDE: {
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN: {
			break;
		}
		case MotionEvent.ACTION_POINTER_UP: {
			break;
		}
		}

		// Returning dragging makes a down outside the circle return false, so the rest of that
		// gesture is not delivered here; ACTION_UP likewise returns false.
		return dragging;
	}

	private void dragTo(float x, float y) {
		double xDis = x - touchDownX;
		xDis = Math.pow(xDis, 2);
		double yDis = y - touchDownY;
		yDis = Math.pow(yDis, 2);
		float distance = (float) Math.sqrt(xDis + yDis);
		// Moves under 85 px from the down point leave the circle where it is, which absorbs small
		// jitter. Beyond that, the centre jumps to the finger, truncated to whole pixels.
		if (distance < ACTION_VIEW_RADIUS || !dragging) {
			return;
		}
		centerX = (int) x;
		centerY = (int) y;
		invalidate();
	}

	private void handleTap(float x, float y) {
		double xDis = x - touchDownX;
		xDis = Math.pow(xDis, 2);
		double yDis = y - touchDownY;
		yDis = Math.pow(yDis, 2);
		float distance = (float) Math.sqrt(xDis + yDis);
		// A release 85 px or more from the down point counts as a drag rather than a tap, so no
		// callback fires.
		if (distance >= ACTION_VIEW_RADIUS) {
			return;
		}
		if (listener != null) {
			listener.onTap(this);
		}
	}

	/**
	 * A null listener is allowed; handleTap then skips the callback.
	 */
	public void setTapListener(TapListener listener) {
		this.listener = listener;
	}

	public interface TapListener {
		void onTap(View view);
	}
}
