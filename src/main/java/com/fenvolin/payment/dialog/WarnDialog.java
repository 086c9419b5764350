/*
 * Warning dialog with a title and up to two text buttons, set up through chained setters.
 * initLayout inflates the layout and turns off cancelling by touching outside. The back key is
 * consumed in onKeyDown and onBack does nothing, so the dialog closes only through its buttons or
 * an explicit dismiss. setLeftButton and setRightButton show the button, store the caller's
 * listener and dismiss after calling it, while setRightButtonNoDismiss leaves the dialog open.
 * onEvent maps event path codes to analytics pause calls.
 */
package com.fenvolin.payment.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.util.ThemeUtils;

public class WarnDialog extends BaseDialog2 {

    private TextView leftButton;
    private TextView rightButton;
    private TextView titleText;

    private View.OnClickListener rightClickListener;
    private View.OnClickListener leftClickListener;

    public static WarnDialog create(Context context) {
        int defStyle = ThemeUtils.getPayNormalDialogStyle(context.getTheme());
        return new WarnDialog(context, defStyle);
    }

    public WarnDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The setters below use the views found here, so calling them before this method has run fails
     * with a null reference.
     */
    @Override
    public void initLayout() {
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.pay_warn_dialog_layout);
        this.leftButton = ((TextView) findViewById(R.id.dlg_left_btn));
        this.rightButton = ((TextView) findViewById(R.id.dlg_right_btn));
        this.titleText = ((TextView) findViewById(R.id.sdk_warn_dialog_title));
    }

    @Override
    protected void onBack() {
    }

    @Override
    protected void onEvent(int eventPath) {
        // Each of the four codes has its own tag, and any other value does nothing.
        switch (eventPath) {
            case 10002:
                AnalysisAgent.onActivityPause(this.getContext(), "a68b3f.nx5m9z6a.0.0");
                break;
            case 10003:
                AnalysisAgent.onActivityPause(this.getContext(), "a68b3f.o7yul3m4.0.0");
                break;
            case 10004:
                AnalysisAgent.onActivityPause(this.getContext(), "a68b3f.qjwy2rls.0.0");
                break;
            case 10005:
                AnalysisAgent.onActivityPause(this.getContext(), "a68b3f.1oik8dfn.0.0");
        }
    }

    /**
     * Resolves the string resource, then delegates to the String overload and returns this for
     * chaining.
     */
    public WarnDialog setRightButton(int res,
            View.OnClickListener listener) {
        setRightButton(this.dialogContext.getResources().getString(res), listener);
        return this;
    }

    public WarnDialog setRightButtonNoDismiss(int res,
                                              View.OnClickListener listener) {
        setRightButtonNoDismiss(this.dialogContext.getResources().getString(res), listener);
        return this;
    }

    public WarnDialog setRightButton(String res, View.OnClickListener listener) {
        this.rightButton.setVisibility(View.VISIBLE);
        this.rightButton.setText(res);
        // The listener is read from the field at click time, so a later call replaces it; with a
        // null listener the button still dismisses.
        this.rightClickListener = listener;
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WarnDialog.this.rightClickListener != null) {
                    WarnDialog.this.rightClickListener.onClick(v);
                }
                // Dismiss happens after the caller's callback, so the callback still sees the
                // dialog showing.
                WarnDialog.this.dismiss();
            }
        });

        return this;
    }

    public WarnDialog setRightButtonNoDismiss(String res, View.OnClickListener listener) {
        this.rightButton.setVisibility(View.VISIBLE);
        this.rightButton.setText(res);
        this.rightClickListener = listener;
        // Same wiring without dismiss, so the caller's listener has to close the dialog.
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WarnDialog.this.rightClickListener != null) {
                    WarnDialog.this.rightClickListener.onClick(v);
                }
            }
        });

        return this;
    }

    public WarnDialog setLeftButton(int res, View.OnClickListener listener) {
        setLeftButton(this.dialogContext.getResources().getString(res), listener);
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the dialog cannot be closed with it; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public WarnDialog setLeftButton(String res, View.OnClickListener listener) {
        // The divider is made visible only here, so a dialog with just a right button shows no
        // separator.
        findViewById(R.id.line_v).setVisibility(View.VISIBLE);
        this.leftButton.setVisibility(View.VISIBLE);
        this.leftButton.setText(res);
        this.leftClickListener = listener;
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WarnDialog.this.leftClickListener != null) {
                    WarnDialog.this.leftClickListener.onClick(v);
                }
                WarnDialog.this.dismiss();
            }
        });
        return this;
    }

    public void setTitleText(String res) {
        this.titleText.setText(res);
    }

    @Override
    public void setTitle(int resId) {
        // Writes into the layout's title view instead of the window title, and needs initLayout to
        // have run.
        this.titleText.setText(this.dialogContext.getResources().getString(resId));
    }
}
