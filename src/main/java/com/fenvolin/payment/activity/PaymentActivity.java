/*
 * Runs a payment flow. onCreate checks the launch extras and hands them to a PaymentPresenter.
 * From then on the presenter drives the flow by calling the show and dismiss methods here, while
 * the dialog listeners and retry buttons send user choices back to it. Dialogs are held in fields
 * and reused, except that the password and pay-type dialogs are dropped on dismiss and rebuilt on
 * the next show. A local broadcast receiver forwards an error code to the presenter, and presenter
 * state is saved in onSaveInstanceState and restored in onCreate when the activity is recreated.
 */
package com.fenvolin.payment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.dialog.PasswordDialog;
import com.fenvolin.payment.dialog.PayTypeDialog;
import com.fenvolin.payment.dialog.PaymentConfirmDialog;
import com.fenvolin.payment.dialog.SmsCodeDialog;
import com.fenvolin.payment.dialog.WarnDialog;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PaymentInfo;
import com.fenvolin.payment.presenter.PaymentPresenter;
import com.fenvolin.payment.util.ErrorEventUtils;
import com.fenvolin.payment.util.IntentUtils;
import com.fenvolin.payment.util.ToastUtils;

public class PaymentActivity extends BaseActivity {

    /**
     * The show methods create these dialogs lazily. dismissPasswordDialog and dismissPayTypeDialog
     * reset their fields to null, while the confirm and SMS dialogs are kept for reuse.
     */
    private PasswordDialog passwordDialog;
    private PaymentConfirmDialog paymentConfirmDialog;
    private SmsCodeDialog smsCodeDialog;
    private PayTypeDialog payTypeDialog;

    /**
     * Created in onCreate before the extras are checked, so even invalid-parameter failures are
     * reported through presenter.finishWithResult.
     */
    private PaymentPresenter presenter;


    //接收从wxapi中转的支付结果
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Clears the presenter's abnormal-back flag before delivering the result code.
            presenter.setAbnormalBack(false);

            // A broadcast without the errorCode extra is delivered as code 0.
            int errorCode = intent.getIntExtra("errorCode", 0);
            presenter.onWxResponse(errorCode);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result before the base class does.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerFactory.getDefaultLogger().debug((Object) "PaymentActivity onCreate()");

        presenter = new PaymentPresenter(this);

        Intent intent = getIntent();
        String token = intent.getStringExtra("token");
        String ct = intent.getStringExtra("ct");
        String buyerId = intent.getStringExtra("userId");
        boolean isSeller = intent.getBooleanExtra("isSeller", false);
        String uss = intent.getStringExtra("uss");

        // All four string extras must be non-empty, while isSeller is optional and defaults to
        // false. On failure the error is logged, the activity finishes with
        // RESULT_ERROR_INVALID_PARAMS, and the rest of onCreate, including receiver registration,
        // is skipped.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(ct) || TextUtils.isEmpty(uss) || TextUtils.isEmpty(buyerId)) {
            //SDK参数出错，返回错误
            AnalysisAgent.recordUserLog(this,
                    0,
                    ErrorEventUtils.buildErrorParams(
                            10001,
                            1,
                            1,
                            "")
            );
            presenter.finishWithResult(new WDPayResult(this, WDPayResult.RESULT_ERROR_INVALID_PARAMS));
            return;
        }

        if (savedInstanceState == null) {
            //第一次进来
            presenter.setToken(token);
            presenter.setCt(ct);
            presenter.setBuyerId(buyerId);
            presenter.setSeller(isSeller);
            presenter.setUss(uss);

            presenter.loadUid();

        } else {
            //被销毁又重建了
            presenter.restoreState(savedInstanceState);

            // The flow can resume only if the restored state has a current pay type, a non-empty
            // uid and the initial pay info. If any of these is missing, the extras are applied
            // again and loadUid is called, exactly as on a first launch.
            if (presenter.getCurrentPayType() != null && !TextUtils.isEmpty(presenter.getUid()) && presenter.getInitPayInfo() != null) {
                presenter.selectFirstPayType();     //默认选择第一个支付方式
                presenter.reopenPayment();
            } else {
                presenter.setToken(token);
                presenter.setCt(ct);
                presenter.setBuyerId(buyerId);
                presenter.setSeller(isSeller);
                presenter.setUss(uss);

                presenter.loadUid();
            }
        }

        // Registered through LocalBroadcastManager, so only in-process broadcasts with this action
        // reach payResultReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_SDK");
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, before the presenter's own onResume.
        AnalysisAgent.init(this, "p794lkbggwx1eazb6f");

        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequests();
        }

        // Pairs with the registration at the end of onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }


    /**
     * Reuses an existing dialog, but on each call it installs a new PasswordInputListener and
     * rebinds the payment, the public key and event path 10006. Unlike most show methods here, it
     * does not check isFinishing.
     */
    public void showPasswordDialog(PayTypeInfo payTypeInfo, PaymentInfo paymentInfo, String publicKey) {
        if (passwordDialog == null) {
            passwordDialog = PasswordDialog.initWindow(this);
        }
        passwordDialog.setCallback(new PasswordInputListener())
                .bindPayment(paymentInfo, payTypeInfo)
                .setPublicKey(publicKey)
                .setEventPath(10006).show();
    }

    /**
     * Uses the same reuse pattern as the password dialog, except that the caller supplies the
     * event path.
     */
    public void showPaymentConfirmDialog(PayTypeInfo payTypeInfo, PaymentInfo paymentInfo, int eventPath) {
        if (paymentConfirmDialog == null) {
            paymentConfirmDialog = PaymentConfirmDialog.initWindow(this);
        }
        paymentConfirmDialog.setCallback(new PaymentConfirmListener());
        paymentConfirmDialog.bindPayment(paymentInfo, payTypeInfo);
        paymentConfirmDialog.setEventPath(eventPath);
        paymentConfirmDialog.show();
    }


    /**
     * Only the payment confirm dialog is dismissed here. The other dialogs have their own dismiss
     * methods, which dismissAllDialogsAndRetry calls as well.
     */
    public void dismissAllDialogs() {
        if (isFinishing()) {
            return;
        }
        if (paymentConfirmDialog != null) {
            paymentConfirmDialog.dismiss();
        }
    }


    public void showPayTypeDialog() {
        if (isFinishing()) {
            return;
        }
        // Pay types are copied into the dialog only when it is built, so a changed list in the
        // presenter appears only after dismissPayTypeDialog has cleared this field.
        if (payTypeDialog == null) {
            payTypeDialog = PayTypeDialog.initWindow(this);
            payTypeDialog.setCallback(new PayTypeSelectListener());
            payTypeDialog.setPayTypes(presenter.getPayTypes());
        }

        // The event path is chosen again on every show: 10008 when the presenter reports a bank
        // card type, otherwise 10009.
        if (presenter.hasBankCardType()) {
            payTypeDialog.setEventPath(10008);
        } else {
            payTypeDialog.setEventPath(10009);
        }

        payTypeDialog.show();
    }

    public void dismissPayTypeDialog() {
        if (isFinishing()) {
            return;
        }
        if (payTypeDialog != null && payTypeDialog.isShowing()) {
            payTypeDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showPayTypeDialog rebuilds it
        // with the current pay types.
        payTypeDialog = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            // Pairs with restoreState in onCreate.
            presenter.saveState(outState);
        }
    }


    public void dismissPasswordDialog() {
        if (isFinishing()) {
            return;
        }
        if (passwordDialog != null && passwordDialog.isShowing()) {
            // hide() clears the password and dismisses the dialog. The reference is dropped, so the
            // next show creates a new instance.
            passwordDialog.hide();
        }
        passwordDialog = null;
    }

    public void showSmsCodeDialog(String telephoneNo, boolean resetCountDown, int eventPath, String promotionCode, SmsCodeDialog.OnSmsDialogListener callback) {
        if (isFinishing()) {
            return;
        }

        // With resetCountDown true, an existing dialog's countdown is cancelled and a new instance
        // is built; with false, the existing dialog is reused. In both cases the listener,
        // promotion code, event path and phone number are reapplied and any entered code is
        // cleared before showing.
        if (resetCountDown && smsCodeDialog != null) {
            smsCodeDialog.cancelCountDown();
            smsCodeDialog = null;
        }
        if (smsCodeDialog == null) {
            smsCodeDialog = SmsCodeDialog.initWindow(this);
        }

        smsCodeDialog.setListener(callback);
        smsCodeDialog.setPromotionCode(promotionCode);
        smsCodeDialog.setEventPath(eventPath);
        smsCodeDialog.showPhoneNumber(telephoneNo);
        smsCodeDialog.clearCode();
        smsCodeDialog.show();
    }


    public void dismissSmsCodeDialog() {
        if (isFinishing()) {
            return;
        }
        // The reference is kept, so a later call with resetCountDown false reuses this same
        // dialog.
        if (smsCodeDialog != null && smsCodeDialog.isShowing()) {
            smsCodeDialog.dismiss();
        }
    }


    public void showSmsConfirmDialog(final String phoneNumber, String msg, final String promotionCode) {
        if (isFinishing()) {
            return;
        }

        // Asks for confirmation before the SMS step. OK opens the SMS dialog with event path 0,
        // with its callbacks wired to the presenter.
        final WarnDialog dialog = WarnDialog.create(this);
        dialog.setTitleText(msg);

        View.OnClickListener okListener = new View.OnClickListener() {
            // Lives in the OK listener, so it persists across the SMS dialog callbacks opened from
            // this confirmation. onConfirm refuses to submit until onResend has requested a code
            // at least once; for example, entering a code before tapping resend only shows the
            // request-again toast.
            boolean smsCodeRequested;

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSmsCodeDialog(phoneNumber, false, 0, promotionCode, new SmsCodeDialog.OnSmsDialogListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling the SMS step returns the user to the payment via
                        // reopenPayment.
                        presenter.reopenPayment();
                    }

                    @Override
                    public void onResend(SmsCodeDialog dialog) {
                        smsCodeRequested = true;
                        presenter.requestSmsCode(dialog, dialog.getPromotionCode());
                    }

                    @Override
                    public void onConfirm(SmsCodeDialog dialog, String smsCode) {
                        if (!smsCodeRequested) {
                            ToastUtils.showToastResId(PaymentActivity.this, R.string.pay_request_sms_code_again);
                            return;
                        }
                        presenter.submitSmsCode(dialog, smsCode, dialog.getPromotionCode());
                    }
                });
            }
        };
        dialog.setRightButton(R.string.pay_ensure, okListener).setLeftButton(R.string.pay_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }


    //支付密码重试的弹框对应的操作
    public void showRetryChangeMessageDialog(String msg, final String promotionCode) {
        if (isFinishing()) {
            return;
        }

        WarnDialog dialog = WarnDialog.create(this);
        dialog.setTitleText(msg);

        dialog.setLeftButton(R.string.pay_try_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击 再试一次
                AnalysisAgent.recordEvent(PaymentActivity.this, "2101", 1, "a68b3f.1oik8dfn.recall.0");
                presenter.openPayTypeDetail();
            }
        });

        // Retry reopens only the pay type detail, not the whole payment. This button uses the
        // NoDismiss setter and starts bank card selection, passing the promotion code.
        dialog.setRightButtonNoDismiss(R.string.pay_password_forget, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击 忘记密码开始自助
                AnalysisAgent.recordEvent(PaymentActivity.this, "2101", 1, "a68b3f.1oik8dfn.forget.0");
                presenter.openPickBankCard(promotionCode);
            }
        });

        dialog.setEventPath(10005);
        dialog.show();
    }

    //短信验证码重试的弹框对应的操作
    public void showRetryChangeTypeDialog(String msg) {
        if (isFinishing()) {
            return;
        }

        WarnDialog dialog = WarnDialog.create(this);
        dialog.setTitleText(msg);

        dialog.setLeftButton(R.string.pay_try_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisAgent.recordEvent(PaymentActivity.this, "2101", 1, "a68b3f.qjwy2rls.recall.0");
                presenter.reopenPayment();
            }
        });

        dialog.setRightButton(R.string.pay_change_pay_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新选择支付方式
                AnalysisAgent.recordEvent(PaymentActivity.this, "2101", 1, "a68b3f.qjwy2rls.change.0");
                showPayTypeDialog();
            }
        });

        // Event paths 10003, 10004 and 10005 tell the three retry dialogs apart.
        dialog.setEventPath(10004);
        dialog.show();
    }

    //再试一次或修改信息的弹框对应的操作
    public void showRetryChangeInfoDialog(String msg, final String promotionCode) {
        if (isFinishing()) {
            return;
        }

        WarnDialog dialog = WarnDialog.create(this);
        dialog.setTitleText(msg);

        dialog.setLeftButton(R.string.pay_try_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisAgent.recordEvent(PaymentActivity.this, "2101", 1, "a68b3f.o7yul3m4.recall.0");
                presenter.reopenPayment();
            }
        });

        // Mirrors showRetryChangeMessageDialog, but this self-service path opens bank card info
        // input instead of card selection.
        dialog.setRightButtonNoDismiss(R.string.pay_change_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击 修改信息开始自助
                AnalysisAgent.recordEvent(PaymentActivity.this, "2101", 1, "a68b3f.o7yul3m4.change.0");
                presenter.openBankcardInfoInput(promotionCode);
            }
        });

        dialog.setEventPath(10003);
        dialog.show();
    }


    /**
     * Only builds the intent and starts nothing. The extras carry the service type, the URL, and
     * isGetRequesst set to true.
     */
    public Intent getH5PaymentIntent(int serviceType, String url) {
        Intent target = IntentUtils.newIntent(this, "com.fenvolin.payment.ACTION_H5", H5PaymentActivity.class);
        target.putExtra("service_type", serviceType);
        target.putExtra("url", url);
        target.putExtra("isGetRequesst", true);
        return target;
    }

    public void showErrorDialog(final int errorCode, final String msg) {
        if (isFinishing()) {
            return;
        }

        final WarnDialog dialog = WarnDialog.create(this);

        dialog.setTitleText(msg);
        // Because the dialog is cancelable, backing out closes it without calling
        // finishWithResult, and only the ensure button ends the activity. For example, errorCode
        // 42 is reported as RESULT_ERROR_OTHERS with the code string "42" and msg.
        dialog.setCancelable(true);
        dialog.setRightButton(R.string.pay_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.finishWithResult(new WDPayResult(PaymentActivity.this, WDPayResult.RESULT_ERROR_OTHERS, String.valueOf(errorCode), msg, null));
            }
        }).show();
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations suppresses the exit transition, and it is called right
        // after super.finish().
        overridePendingTransition(0, 0);
    }

    //关闭所有弹框和加载提示
    public void dismissAllDialogsAndRetry() {
        // Nothing is retried here; callers act afterwards. Each dismiss helper shown here returns
        // early while the activity is finishing.
        dismissPasswordDialog();
        dismissSmsCodeDialog();
        dismissPayTypeDialog();
        hideLoading();
        dismissAllDialogs();
    }

    /**
     * Every password callback first drops the password dialog, then either cancels, pays or
     * switches to pay type selection.
     */
    class PasswordInputListener implements PasswordDialog.PasswordCallback {
        @Override
        public void onClose() {
            dismissPasswordDialog();
            presenter.cancelPayment();
        }

        @Override
        public void onPassword(String password) {
            AnalysisAgent.recordEvent(PaymentActivity.this, "2101", 1, "a68b3f.0fg9iqc4.next.0");
            dismissPasswordDialog();
            // Requires a current pay type, whose iconUrl is passed along with the entered
            // password.
            presenter.payByBankCard(password, presenter.getCurrentPayType().iconUrl);
        }

        @Override
        public void onChooseCard() {
            dismissPasswordDialog();
            showPayTypeDialog();
        }
    }


    /**
     * Every callback first clears the dialogs and the loading indicator, then cancels, submits the
     * chosen pay type or reopens selection.
     */
    class PaymentConfirmListener implements PaymentConfirmDialog.ConfirmCallback {
        @Override
        public void onClose() {
            dismissAllDialogsAndRetry();
            presenter.cancelPayment();
        }

        @Override
        public void onNext() {
            dismissAllDialogsAndRetry();
            presenter.submitPayType();
        }

        @Override
        public void onChooseCard() {
            // dismissAllDialogsAndRetry has just nulled payTypeDialog, so this show rebuilds it
            // with fresh pay types.
            dismissAllDialogsAndRetry();
            showPayTypeDialog();
        }
    }


    class PayTypeSelectListener implements PayTypeDialog.PayTypeCallback {
        @Override
        public void onClose() {
            // Closing and going back are handled the same way: both reopen the payment.
            dismissAllDialogsAndRetry();
            presenter.reopenPayment();
        }

        @Override
        public void onBack() {
            dismissAllDialogsAndRetry();
            presenter.reopenPayment();
        }

        @Override
        public void onSelect(PayTypeInfo payTypeInfo) {
            // The selection reaches selectPayType only after all dialogs are torn down.
            dismissAllDialogsAndRetry();
            if (presenter != null) {
                presenter.selectPayType(payTypeInfo);
            }
        }
    }

}
