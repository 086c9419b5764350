/*
 * Wraps a LinearLayout so that a listener hears of each key press before the input method handles
 * it. The caller sets the listener with setListener.
 */
package com.jalnelix.login.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class AdaptLayout extends LinearLayout {

	private KeyPreImeListener listener;
	
	public void setListener(KeyPreImeListener listener) {
		this.listener = listener;
	}

	public interface KeyPreImeListener {
		void onKeyPreIme();
	}

	public AdaptLayout(Context context) {
		this(context, null);
	}

	public AdaptLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdaptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Only ACTION_DOWN fires the listener, so a press-and-release calls it once. The event is
	 * still passed on to normal pre-IME dispatch, so the listener cannot consume it.
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			listener.onKeyPreIme();
		}
		return super.dispatchKeyEventPreIme(event);
	}
	
}
