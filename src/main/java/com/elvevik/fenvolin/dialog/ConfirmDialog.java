package com.elvevik.fenvolin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

/**
 * A message with cancel and confirm; confirm tells the listener, cancel the cancel listener. Both
 * close the dialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private String message;
    private OnConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.customerDialogStyleLight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.confirm_cancel).setOnClickListener(this);
        findViewById(R.id.confirm_ok).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((TextView) findViewById(R.id.confirm_message)).setText(message);
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_cancel) {
            cancel();
            return;
        }
        dismiss();
        if (v.getId() == R.id.confirm_ok && listener != null) {
            listener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
