package com.elvevik.fenvolin.dialog;

import android.content.Context;

/** Asks whether to delete the recorded voice introduction; confirming tells the listener. */
public class AudioPickDialog extends PickerDialog {

    public AudioPickDialog(Context context, ConfirmDialog.OnConfirmListener listener) {
        super(context);
        setMessage("确定删除语音介绍吗？");
        setOnConfirmListener(listener);
    }
}
