/*
 * Error panel that inflates pay_net_error_layout into itself, showing a tip text and a retry
 * button. A click on the button is forwarded to the RetryListener set through setRetryListener and
 * is ignored while none is set; showErrorText swaps the message using a string resource id.
 */
package com.fenvolin.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvolin.payment.R;

public class ErrorView extends FrameLayout {
    private Button retryButton;
    private TextView errorText;

    private RetryListener retryListener;

    public ErrorView(Context context) {
        super(context);
        initView();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called by each constructor; the view lookups work because the layout is attached to this
     * view before they run.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.pay_net_error_layout, this, true);
        retryButton = (Button) findViewById(R.id.btn_retry);
        errorText = (TextView) findViewById(R.id.text_error_tips);
        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns retry clicks into no-ops.
     */
    public void setRetryListener(RetryListener callback) {
        retryListener = callback;
    }

    public void showErrorText(int res) {
        errorText.setText(res);
    }

    public interface RetryListener {
        void onRetry();
    }

}
