/*
 * Builds a month and year picker dialog that sits at the bottom of the screen and spans its full
 * width, and leaves filling the wheels to subclasses. onCreate sets up the window, inflates the
 * layout, finds both buttons and both wheels, styles the wheels and then calls initContent, so a
 * subclass can use monthWheel and yearWheel there. Only the cancel button gets a listener here,
 * and it just dismisses, so the subclass has to wire submitButton itself.
 */
package com.fenvolin.payment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.fenvolin.payment.R;
import com.fenvolin.payment.widget.wheel.WheelView;

public abstract class PickDateDialogBase extends Dialog {

    protected Button cancelButton;
    protected Button submitButton;

    protected WheelView monthWheel;
    protected WheelView yearWheel;

    public PickDateDialogBase(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh LayoutParams replaces the window's attributes with defaults plus bottom gravity.
        Window win = getWindow();
        android.view.WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);
        win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        win.setWindowAnimations(R.style.PayPopupWindow);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(R.layout.pay_dialog_pick_date);
        // The width is applied after setContentView by reading back the current attributes, so the
        // bottom gravity set above is kept.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getDialogWidth();
        getWindow().setAttributes(lp);

        this.cancelButton = ((Button) findViewById(R.id.btn_cancel));
        this.submitButton = ((Button) findViewById(R.id.btn_submit));

        this.monthWheel = ((WheelView) findViewById(R.id.wheel_month));
        this.yearWheel = ((WheelView) findViewById(R.id.wheel_year));

        this.monthWheel.setWheelForeground(R.color.pay_white);
        this.monthWheel.setWheelBackground(R.drawable.pay_pick_dialog_picker_bg);
        this.monthWheel.setVisibleItems(5);

        this.yearWheel.setWheelForeground(R.color.pay_white);
        this.yearWheel.setWheelBackground(R.drawable.pay_pick_dialog_picker_bg);
        this.yearWheel.setVisibleItems(5);

        // Runs after the wheels are found and styled, so overrides can use them; the cancel
        // listener is attached only afterwards.
        initContent();

        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns the default display's width in pixels, for example 1080 on a 1080x1920 screen, which
     * makes the dialog span the whole width; subclasses can override it.
     */
    protected int getDialogWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    protected abstract void initContent();
}
