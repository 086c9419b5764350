/*
 * Base class for the payment dialogs. The constructor stores the context, turns off cancelling on
 * outside touches, then calls the overridable setupWindow and the abstract initLayout. Subclasses
 * therefore size the window and look up their views before their own constructor bodies run. A
 * nonzero event path makes show call AnalysisAgent.init, and a positive one makes dismiss pass the
 * path to the onEvent hook.
 */
package com.fenvolin.payment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.fenvolin.lib.analysis.AnalysisAgent;

public abstract class BaseDialog2 extends Dialog {

	protected Context dialogContext;

	/**
	 * Zero, the default, means no analytics calls from show or dismiss; it is set through
	 * setEventPath.
	 */
	protected int eventPath;

	public BaseDialog2(Context context, int theme) {
		super(context, theme);
		initWindow(context);
	}

	/**
	 * dialogContext has to be assigned before setupWindow runs, because getScreenWidth reads it.
	 */
	private void initWindow(Context context) {
		this.dialogContext = context;
		setCanceledOnTouchOutside(false);
		setupWindow();
		initLayout();
	}

	@Override
	public void show() {
		super.show();
		if (eventPath != 0) {
			AnalysisAgent.init(getContext(), "p794lkbggwx1eazb6f");
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Only positive paths reach onEvent; show tests for nonzero instead.
		if (eventPath > 0) {
			onEvent(eventPath);
		}
	}

	protected void onEvent(int eventPath) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// onBack runs first, then the default handling, which cancels the dialog if it is
			// cancelable.
			onBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void setupWindow() {
		Window win = getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		int width = getScreenWidth();

		WindowManager.LayoutParams lp = win.getAttributes();
		// The width is 85% of the screen: 1080 px gives (int) 918.0 = 918 px. The height follows
		// the content.
		lp.width = (int) (width * 0.85);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
	}

	protected int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) dialogContext.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);

		return dm.widthPixels;
	}

	/**
	 * Returns this so the call can be chained after a factory method.
	 */
	public BaseDialog2 setEventPath(int eventPath) {
		this.eventPath = eventPath;
		return this;
	}

	protected abstract void initLayout();

	protected abstract void onBack();

}
