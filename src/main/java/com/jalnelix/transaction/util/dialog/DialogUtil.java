/*
 * Builds a Yes/Cancel dialog whose title resource, message text and request code are kept in the
 * fragment arguments. They are read back from there in onCreateDialog and by the button listeners,
 * not from fields. onCreateDialog reads getArguments() without a null check, so the fragment has
 * to come from newInstance. Yes passes the stored request code to the hosting activity's
 * onDialogAction, and Cancel calls its onDialogCancel. Both buttons do nothing when that activity
 * does not implement DialogCallback.
 */
package com.jalnelix.transaction.util.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;

/**
 * 封装Dialog类
 */
public class DialogUtil extends DialogFragment {

    static {
        // 条件恒为false，不会执行
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    // 设置并传递参数
    public static DialogUtil newInstance(int title, String msg, int requestCode) {
        // The request code goes into the arguments bundle, so each dialog keeps its own code.
        DialogUtil fragment = new DialogUtil();
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putString("msg", msg);
        args.putInt("requestCode", requestCode);
        fragment.setArguments(args);    // 传入参数
        return fragment;
    }

    // 创建确认对话框
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 获取参数
        int title = getArguments().getInt("title");
        String msg = getArguments().getString("msg");
        // The dialog is built on the current host activity each time the fragment creates it,
        // using the title and message held in the arguments.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.lib_transaction_yes, new ConfirmClickListener(this))
                .setNegativeButton(R.string.lib_transaction_cancel, new CancelClickListener(this))
                .create();
    }

    /** Yes: the screen runs the dialog's action. */
    static class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
        /**
         * Keeps the fragment rather than its activity, so the activity is looked up when the
         * button is clicked, not when the dialog is built.
         */
        private final DialogUtil dialog;

        ConfirmClickListener(DialogUtil dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(android.content.DialogInterface d, int which) {
            // instanceof is also false when getActivity() returns null, so a click without an
            // attached activity is ignored.
            if (dialog.getActivity() instanceof DialogCallback) {
                ((DialogCallback) dialog.getActivity()).onDialogAction(dialog.getArguments().getInt("requestCode"));
            }
        }
    }

    /** Cancel: the screen is told. */
    static class CancelClickListener implements android.content.DialogInterface.OnClickListener {
        private final DialogUtil dialog;

        CancelClickListener(DialogUtil dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(android.content.DialogInterface d, int which) {
            if (dialog.getActivity() instanceof DialogCallback) {
                ((DialogCallback) dialog.getActivity()).onDialogCancel();
            }
        }
    }
}
