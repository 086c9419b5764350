/*
 * Setters collect the title, message, button texts, cancelability and two listeners, and show
 * builds a platform AlertDialog from them. Every setter except setCancelable returns this, so
 * calls can be chained. The texts and cancelability are read when show builds the dialog, but the
 * listeners are read only when a button is clicked, so a listener set after show still takes
 * effect. Each listener gets the button index the platform passes in.
 */
package com.fenvolin.compat.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The "go to settings" dialog shown after permissions were denied for good.
 */
public class WDPermissionDialog {

    public interface ConfirmListener {
        void onConfirm(int which);
    }

    public interface CancelListener {
        void onCancel(int which);
    }

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    /**
     * Defaults to true, so the back key can dismiss the dialog unless setCancelable(false) is
     * called first.
     */
    private boolean cancelable = true;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    public static WDPermissionDialog newInstance() {
        return new WDPermissionDialog();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public WDPermissionDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public WDPermissionDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public WDPermissionDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public WDPermissionDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public WDPermissionDialog setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public WDPermissionDialog setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public void show(Activity activity) {
        // For a null or finishing activity nothing is shown and no listener ever runs, since a
        // dialog on a finishing window can fail to attach.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null listener the button still closes the dialog; only the
                        // callback is skipped.
                        if (confirmListener != null) {
                            confirmListener.onConfirm(which);
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelListener != null) {
                            cancelListener.onCancel(which);
                        }
                    }
                })
                .show();
    }
}
