/*
 * Shows a caller's view in a plain Dialog anchored to the bottom of the screen, at least as wide
 * as the screen and closable by touching outside. The static helper builds, shows and returns that
 * dialog without creating a BottomDialog.
 */
package com.elvevik.fenvolin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvevik.fenvolin.R;
import com.fenvolin.lib.util.ScreenUtils;

public class BottomDialog extends Dialog{
	
	public static Dialog showBottomDialog(Context context,View view) {
		Dialog dialog = new Dialog(context,R.style.customerDialogStyleLight);
		view.setMinimumWidth(ScreenUtils.getScreenWidth(context));
		Window dialogWindow = dialog.getWindow();    
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  
		lp.x=0;
        lp.y=-ScreenUtils.getScreenWidth(context);
        lp.gravity=Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);  
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
		return dialog;
	}
	
	

	protected BottomDialog() {
		super(null);
	}

}
