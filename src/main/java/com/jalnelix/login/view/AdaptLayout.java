package com.jalnelix.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.android.internal.util.Predicate;

/**
 * Runs the listener on the down action of the back key, before the input method gets it. The event is
 * still passed to super either way.
 */
public class AdaptLayout extends LinearLayout{

	private OnBackPressedListener listener;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public void setListener(OnBackPressedListener listener) {
		this.listener = listener;
	}

	public AdaptLayout(Context context) {
		this(context, null);
	}


	public AdaptLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdaptLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN && listener != null) {
			listener.onBackPressed();
		}
		return super.dispatchKeyEventPreIme(event);
	}

	/**
	 * Callback for AdaptLayout's pre-IME key handling. A null listener is skipped.
	 */
	public interface OnBackPressedListener {
		boolean begin$ = begin$();

		static boolean begin$() {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
			return true;
		}

		public abstract void onBackPressed();
	}
}
