/*
 * Eases a value in [0, 1] toward a target over successive frames. setTarget records the target and
 * invalidates the view. Each advance call moves the value by elapsed milliseconds times the
 * listener's speed, stops exactly at the target, reports the new value and posts another
 * invalidate until value and target meet. The first advance after the value has been at rest only
 * stamps the clock.
 */
package com.jalnelix.ui.view.gesture;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.android.internal.util.Predicate;

public class SmoothValue {
	private ValueUpdater listener;
	private View view;
	private float value;
	private float target;
	private boolean atRest = true;
	private long lastTime = 0;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public interface ValueUpdater {
		boolean begin$ = begin$();

		static boolean begin$() {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
			return true;
		}

		float getSpeed(float value, float target);
		void onValueChanged(View view, float value);
	}

	/**
	 * An initial value outside [0, 1] becomes 0, so the two-argument constructor starts at 0.
	 */
	public SmoothValue(ValueUpdater listener, View view, float value) {
		if (value < 0.0f || value > 1.0f) {
			value = 0.0f;
		}
		this.listener = listener;
		this.view = view;
		this.value = this.target = value;
	}

	public SmoothValue(ValueUpdater listener, View view) {
		this(listener, view, -1.0f);
	}

	public float getValue() {
		return value;
	}

	/**
	 * Jumps without animation; out-of-range values are ignored.
	 */
	public void setValue(float value) {
		if (value < 0.0f || value > 1.0f) {
			return;
		}
		this.target = this.value = value;
		listener.onValueChanged(view, this.value);
	}

	public void setTarget(float target) {
		if (target < 0.0f || target > 1.0f) {
			return;
		}
		this.target = target;
		view.invalidate();
	}

	public void advance() {
		if (value == target) {
			atRest = true;
		} else {
			if (atRest) {
				lastTime = AnimationUtils.currentAnimationTimeMillis();
				atRest = false;
			} else {
				long timeSpan = AnimationUtils.currentAnimationTimeMillis()
						- lastTime;
				if (timeSpan > 0) {
					lastTime += timeSpan;
					timeSpan = transformTime(timeSpan);
					float speed = listener.getSpeed(value, target);
					// Example: value 0.2, target 1, speed 0.001 per ms and 16 ms elapsed give a
					// delta of 0.016 and a value of 0.216; a delta that would pass the target
					// lands on it instead.
					float delta = timeSpan * speed;

					// progress overrun problem
					if (value < target) {
						if (value + delta > target) {
							value = target;
						} else {
							value += delta;
						}
					} else {
						if (value - delta < target) {
							value = target;
						} else {
							value -= delta;
						}
					}

					listener.onValueChanged(view, value);
				}
			}
			view.postInvalidate();
		}
	}

	/**
	 * Hook for subclasses to rescale elapsed milliseconds; it returns the span unchanged here.
	 */
	protected long transformTime(long rawTimeSpan) {
		return rawTimeSpan;
	}
}
