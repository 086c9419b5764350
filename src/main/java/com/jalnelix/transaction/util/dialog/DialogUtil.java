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

    /**
     * Static, so one value is shared by every instance. Each newInstance call overwrites it.
     */
    static int index;

    static {
        // 条件恒为false，不会执行
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    // 设置并传递参数
    public static DialogUtil newInstance(int title, String msg, int requestCode) {
        // The request code goes into the static field, not the arguments bundle, so only the
        // latest call's code is held.
        index = requestCode;
        DialogUtil fragment = new DialogUtil();
        Bundle args = new Bundle();
        // title is a string resource id and msg is plain text. Both are read back by these exact
        // keys when the dialog is built.
        args.putInt("title", title);
        args.putString("msg", msg);
        fragment.g(args);    // 传入参数
        return fragment;
    }

    // 创建确认对话框
    @Override
    public Dialog c(Bundle savedInstanceState) {
        // 获取参数
        int title = i().getInt("title");
        String msg = i().getString("msg");
        // Each button listener receives this fragment.
        return new AlertDialog.Builder(k())
                .a(title)
                .b(msg)
                .a(R.string.lib_transaction_yes, new ConfirmClickListener(this))
                .b(R.string.lib_transaction_cancel, new CancelClickListener(this))
                .b();
    }
}
