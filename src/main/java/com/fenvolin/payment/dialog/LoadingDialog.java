/*
 * Shows a full-screen loading dialog. The factory picks the theme from the context's theme through
 * ThemeUtils, and the overridden setupWindow fills the screen instead of using the base 85% width.
 * The back key does nothing beyond the base handling.
 */
package com.fenvolin.payment.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.fenvolin.payment.R;
import com.fenvolin.payment.util.ThemeUtils;

public class LoadingDialog extends BaseDialog2 {

	public static LoadingDialog initWindow(Context context) {
		int theme = ThemeUtils.getPayLoadingDialogStyle(context.getTheme());
		return new LoadingDialog(context, theme);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.pay_popup_window_loading_layout);
	}

	@Override
	protected void onBack() {
	}

	@Override
	protected void setupWindow() {
		Window win = getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Runs from the base constructor before initLayout, so the window is sized before the
		// content view is set.
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;  
		win.setAttributes(lp);
	}
}
