/*
 * Dialog for entering an SMS verification code, with a 60-second countdown before a resend link
 * appears. initLayout inflates the view, sends confirm, cancel and resend clicks to the
 * OnSmsDialogListener, and starts the first countdown. When the timer finishes it clears its
 * reference and swaps the countdown text for the enabled resend link. Clicking resend disables the
 * link, and it is enabled again either by enableResend or when a later countdown finishes. The
 * view fields are set only in initLayout, so showPhoneNumber, clearCode and the resend toggles
 * need it to have run first.
 */
package com.fenvolin.payment.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.util.ThemeUtils;
import com.fenvolin.payment.util.ThrottledClickListener;

public class SmsCodeDialog extends BaseDialog2 {
    private OnSmsDialogListener listener;
    private CountDownTimer countDownTimer;
    /**
     * Only stored and returned here; the dialog itself never reads it.
     */
    private String promotionCode;
    /**
     * Set true when a countdown starts and false when it finishes.
     */
    private boolean counting;
    private EditText codeInput;
    private TextView timeCountText;
    private TextView resendText;
    private TextView phoneMessageText;

    private TextView cancelButton;
    private TextView confirmButton;

    public void setListener(OnSmsDialogListener callback) {
        this.listener = callback;
    }

    public void showPhoneNumber(String phoneNo) {
        // Fills the pay_sms_code_receive format string with the given number.
        this.phoneMessageText.setText(this.dialogContext.getResources().getString(R.string.pay_sms_code_receive, phoneNo));
    }

    public static SmsCodeDialog initWindow(Context context) {
        // Picks the dialog style from the caller's current theme through ThemeUtils.
        int defStyle = ThemeUtils.getPayNormalDialogStyle(context.getTheme());

        return new SmsCodeDialog(context, defStyle);
    }

    public SmsCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void clearCode() {
        this.codeInput.setText("");
    }

    @Override
    protected void onStop() {
        super.onStop();

        // eventPath is inherited; the analytics event is recorded on stop only for this one path
        // value.
        if (this.eventPath == 10001) {
            AnalysisAgent.recordEvent(this.getContext(), "2101", 1, "a68b3f.yehqmd80.0.0");
        }
    }

    @Override
    protected void onBack() {
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.pay_sms_dialog_layout);
        this.cancelButton = ((TextView) findViewById(R.id.dlg_left_btn));
        this.confirmButton = ((TextView) findViewById(R.id.dlg_right_btn));

        this.codeInput = ((EditText) findViewById(R.id.sdk_sms_dialog_code));
        this.timeCountText = ((TextView) findViewById(R.id.sdk_sms_dialog_time_count));
        this.resendText = ((TextView) findViewById(R.id.sdk_sms_dialog_send_again));
        this.resendText.setOnClickListener(new ResendClickListener());

        this.phoneMessageText = ((TextView) findViewById(R.id.sdk_sms_dialog_telephone_message));

        // Shows the vertical divider between the two buttons.
        findViewById(R.id.line_v).setVisibility(View.VISIBLE);

        setupConfirmButton();
        setupCancelButton();
        // The countdown starts as soon as the layout is built, so the resend link is hidden at
        // first.
        startCountDown();
    }

    private void setupConfirmButton() {
        this.confirmButton.setVisibility(View.VISIBLE);
        this.confirmButton.setText(R.string.pay_ensure);
        // The throttled listener keeps rapid repeat taps from confirming twice; the code text is
        // read at click time.
        this.confirmButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onConfirm(SmsCodeDialog.this, codeInput.getEditableText().toString());
                }
            }
        });
    }

    private void setupCancelButton() {

        this.cancelButton.setVisibility(View.VISIBLE);
        this.cancelButton.setText(R.string.pay_cancel);
        // Cancel does not dismiss by itself; the listener decides.
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void cancelCountDown() {
        // Stops the timer but keeps the reference, and a later startCountDown cancels it again,
        // which is harmless.
        if (this.countDownTimer != null)
            this.countDownTimer.cancel();
    }

    public void startCountDown() {
        showCountDownText();
        // Cancelling the old timer keeps only one countdown updating the text.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        // Runs for 60000 ms, ticking every 1000 ms; onTick shows whole seconds by integer
        // division, so 59500 ms left shows 59.
        this.countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                SmsCodeDialog.this.timeCountText.setText(
                        dialogContext.getResources().getString(R.string.pay_time_count, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Clearing the reference turns cancelCountDown into a no-op once the timer has
                // finished.
                SmsCodeDialog.this.countDownTimer = null;
                SmsCodeDialog.this.counting = false;
                showResendButton();
            }
        };
        this.countDownTimer.start();
        this.counting = true;
    }

    /**
     * Empty override, so title resources passed to this dialog are ignored.
     */
    @Override
    public void setTitle(int resId) {
    }

    private void showResendButton() {
        this.timeCountText.setVisibility(View.GONE);
        this.resendText.setEnabled(true);
        this.resendText.setVisibility(View.VISIBLE);
    }

    private void showCountDownText() {
        this.resendText.setVisibility(View.GONE);
        this.timeCountText.setVisibility(View.VISIBLE);
    }

    public void disableResend() {
        this.resendText.setEnabled(false);
    }

    public void enableResend() {
        this.resendText.setEnabled(true);
    }

    public interface OnSmsDialogListener {
        void onCancel();

        void onResend(SmsCodeDialog dlg);

        void onConfirm(SmsCodeDialog dlg, String msg);
    }

    private class ResendClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The link is disabled only when a listener exists; with none, clicks do nothing and
            // the link stays enabled.
            if (listener != null) {
                listener.onResend(SmsCodeDialog.this);
                disableResend();
            }
        }
    }
}
