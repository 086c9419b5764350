/*
 * Runs an SMS-code screen with two modes, chosen in onCreate by whether the arguments hold a
 * "token" key. Without a usable token, sending calls verifyBankCard and submitting calls sendSms,
 * which leads to the password-set screen. With a token, sending calls bindCardWithCode and
 * submitting calls verifySms, whose result goes through handlePayResult. That result either
 * finishes the activity, reports an error, or schedules a PaymentPoller on the shared Handler. A
 * 60-second CountDownTimer gates resending, and onDestroy cancels the timer, each non-null request
 * handle and the queued poller.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.BaseActivity;
import com.fenvolin.payment.activity.PayResultProcessingActivity;
import com.fenvolin.payment.activity.PaymentPasswordSetActivity;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.dialog.WarnDialog;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.model.SendSmsResult;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.PayByMsgRequest;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.SendSmsCodeRequest;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.BundleUtils;
import com.fenvolin.payment.util.ErrorEventUtils;
import com.fenvolin.payment.util.IntentUtils;
import com.fenvolin.payment.util.ThrottledClickListener;
import com.fenvolin.payment.util.ToastUtils;

public class SmsCodeVerifyFragment extends BaseFragment{

    /**
     * Each handle holds the latest request of one kind; a new call of that kind overwrites it, and
     * onDestroy cancels every non-null one. The poller also cancels pollRequest before each new
     * query.
     */
    private TaskHandle verifyRequest,payRequest,pollRequest,sendCodeRequest,bindCardRequest;

    private TextView tipsView;

    private Button sendCodeButton;
    private Button nextButton;

    /**
     * Holds the running resend timer, or null once it has finished; startCountDown cancels any
     * earlier timer so two timers never write to the button at once.
     */
    private CountDownTimer countDownTimer;

    private EditText smsCodeInput;

    /**
     * Account identifiers passed unchanged to every request and to the activities started from
     * this screen.
     */
    private String uid,buyerId,uss;

    /**
     * Card details read only when the arguments lack "token", and sent only by verifyBankCard;
     * mobile is read in both modes and also formatted into the tips text.
     */
    private String bankCardId;
    private String idCard,cardDate,idName,mobile;

    /**
     * Starts from the arguments and is replaced by the notifyToken of a bindCardWithCode response
     * when its payResult is non-null; verifySms sends the current value.
     */
    private String notifyToken;

    /**
     * A non-empty token selects the payment path in both sendSmsCode and submitSmsCode; ct travels
     * with it on every payment request.
     */
    private String token,ct;
    private BindCardInfo bindCardInfo;

    /**
     * Created with the fragment, so it posts to the thread the fragment was built on; it queues
     * PaymentPoller runs with delays and removes them.
     */
    private Handler handler=new Handler();

    /**
     * The one poller queued from handlePayResult; that method removes the previous poller before
     * posting a new one.
     */
    private PaymentPoller pollTask;

    /**
     * Chooses the page and event ids logged for proxy errors from bindCardWithCode; any value
     * outside 1 to 4 leaves both ids at zero, and nothing is logged.
     */
    private int actionType;

    /**
     * smsCodeInvalid is set by handleError for code 1004 and cleared when a new code is requested.
     * While it and countingDown are both true, Next shows a toast instead of submitting.
     */
    private boolean smsCodeInvalid;
    private boolean countingDown;

    /**
     * Selects analytics ids, dialog versus toast error handling, and whether polling that gives up
     * opens the processing screen.
     */
    private boolean payByBindCard;
    private boolean firstPayByBindCard;
    /**
     * promotionCode comes from the arguments. activePromotionCode is the value actually sent; it
     * is cleared when the user continues past a bind-card code error, and restored after each
     * submit.
     */
    private String promotionCode,activePromotionCode;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The bundle becomes the fragment arguments; onCreate finishes the host activity when they are
     * missing.
     */
    public static SmsCodeVerifyFragment newInstance(Bundle bundle){
        SmsCodeVerifyFragment fragment=new SmsCodeVerifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments=getArguments();
        // Without arguments there are no ids to send, so the activity is finished and no field is
        // read.
        if(arguments==null){
            getActivity().finish();
            return;
        }
        uid = BundleUtils.getString(arguments, "uid");
        buyerId = BundleUtils.getString(arguments, "buyerId");
        uss = BundleUtils.getString(arguments, "uss");
        actionType=BundleUtils.getInt(arguments,"actionType");

        // The key's presence picks which fields load. Later branches test
        // TextUtils.isEmpty(token), so a key holding an empty value still takes the
        // card-verification path when sending and submitting.
        if (arguments.containsKey("token")) {
            token = BundleUtils.getString(arguments, "token");
            ct = BundleUtils.getString(arguments, "ct");
            mobile = BundleUtils.getString(arguments, "mobile");
            bindCardInfo=arguments.getParcelable("bindCardInfo");
            notifyToken=BundleUtils.getString(arguments,"notifyToken");

            payByBindCard=arguments.getBoolean("payByBindCard");
            firstPayByBindCard=arguments.getBoolean("firstPayByBindCard");

            promotionCode=arguments.getString("promotionCode");
            // The active code starts equal to the given one and is only narrowed later by the
            // continue choice in the bind-card error dialog.
            activePromotionCode=promotionCode;
        } else {
            bankCardId=BundleUtils.getString(arguments,"bankCardId");
            idName=BundleUtils.getString(arguments,"idName");
            idCard=BundleUtils.getString(arguments, "idCard");
            cardDate=BundleUtils.getString(arguments,"cardDate");
            mobile=BundleUtils.getString(arguments, "mobile");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields are found here; onViewCreated and every listener use them, so they must
        // be set before it runs.
        View views=inflater.inflate(R.layout.pay_fragment_sms_code_verify,container,false);
        tipsView = (TextView) views.findViewById(R.id.text_send_sms_code_tips);
        smsCodeInput = (EditText) views.findViewById(R.id.edit_sms_code);
        sendCodeButton = (Button) views.findViewById(R.id.btn_send_sms_code);
        nextButton = (Button) views.findViewById(R.id.btn_next_step);
        return views;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics are reported only in bind-card payment mode; onPause below pairs with this
        // call.
        if(payByBindCard) {
            AnalysisAgent.init(getActivity(), "p794lkbggwx1eazb6f");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(payByBindCard) {
            // The first bind-card payment and later ones report under different page ids; the
            // click handlers below make the same split.
            if (firstPayByBindCard) {
                AnalysisAgent.onActivityPause(getActivity(), "a68b3f.n13pihgc.0.0");
            } else {
                AnalysisAgent.onActivityPause(getActivity(), "a68b3f.riyuz7l0.0.0");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Formats the mobile number into the tips text; in the token mode that number comes from
        // the arguments as well.
        tipsView.setText(getString(R.string.pay_sms_code_send_tips, mobile));
        // Next stays disabled until the text watcher sees at least six characters.
        nextButton.setEnabled(false);
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(payByBindCard) {
                    if (firstPayByBindCard) {
                        AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.n13pihgc.recall.0");
                    } else {
                        AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.riyuz7l0.recall.0");
                    }
                }
                // Disabling the button first blocks a second send while one is pending. A failure
                // re-enables it, and a successful send restarts the countdown, whose onFinish
                // enables it again.
                sendCodeButton.setEnabled(false);
                // Requesting a new code lifts the block set by error 1004, so Next can submit
                // again.
                smsCodeInvalid=false;
                sendSmsCode();
            }
        });
        nextButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Submission is blocked only while both flags hold. Once the timer finishes,
                // countingDown is false and the same code can be submitted even if it was marked
                // invalid.
                if(smsCodeInvalid&&countingDown){
                    ToastUtils.showToastResId(getActivity(), R.string.pay_request_sms_code_again);
                }else{
                    if(payByBindCard) {
                        if (firstPayByBindCard) {
                            AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.n13pihgc.next.0");
                        } else {
                            AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.riyuz7l0.next.0");
                        }
                    }
                    String sms=smsCodeInput.getText().toString();
                    // Next is normally enabled only at six or more characters, but the empty check
                    // still guards the submit.
                    if(TextUtils.isEmpty(sms)){
                        ToastUtils.showToastResId(getActivity(), R.string.pay_sms_title);
                    }else{
                        // submitSmsCode passes activePromotionCode as an argument when it starts
                        // the request. Resetting it afterwards only affects later sends and
                        // submits.
                        submitSmsCode(sms);
                        activePromotionCode=promotionCode;
                    }
                }
            }
        });

        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any length of six or more enables Next: "12345" keeps it disabled, while
                // "123456" or "1234567" enables it.
                if(s!=null&&s.length()>=6){
                    nextButton.setEnabled(true);
                }else{
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The countdown starts as soon as the view exists, so the resend button is disabled for
        // the first 60 seconds before any send from this screen.
        startCountDown();
    }


    /**
     * Restarts the 60-second resend lockout: the button is disabled now and enabled again only by
     * onFinish.
     */
    private void startCountDown(){
        sendCodeButton.setEnabled(false);
        if(countDownTimer!=null) {
            countDownTimer.cancel();
        }
        countingDown=true;

        // 60000 ms in total with 1000 ms ticks. onTick shows whole seconds by integer division, so
        // 59400 ms remaining shows 59.
        countDownTimer=new CountDownTimer(60*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // getString needs an attached fragment, so ticks that arrive after detaching skip
                // the text update.
                if(isAdded()) {
                    sendCodeButton.setText(getString(R.string.pay_sms_code_resend, millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                sendCodeButton.setText(R.string.pay_sms_send_again);
                sendCodeButton.setEnabled(true);
                // Clearing the field and countingDown ends the Next block described above, even if
                // smsCodeInvalid is still set.
                countDownTimer=null;
                countingDown=false;
            }
        };
        countDownTimer.start();
    }

    private void sendSmsCode(){
        // With no token, the card details are verified; a true or false response both restart the
        // countdown, since onSuccess ignores the value.
        if(TextUtils.isEmpty(token)){
            sendCodeRequest=payApi.verifyBankCard(uid,buyerId,uss,bankCardId,idName,idCard,cardDate,mobile,new RequestCallbacks.RequestCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    startCountDown();
                }

                @Override
                public void onFailure(RequestError error) {
                    // Only errors that handleErrorCode does not consume get a toast, a re-enabled
                    // button and, for proxy errors, a log with fixed ids.
                    if(!handleErrorCode(error.status.getErrorCode())) {
                        ToastUtils.showErrorToast(getActivity(), error.status);
                        sendCodeButton.setEnabled(true);

                        if (error.status.isProxyError()) {
                            AnalysisAgent.recordUserLog(getActivity(), 0,
                                    ErrorEventUtils.buildErrorParamsWithExtra(10026,
                                            10,
                                            13,
                                            sendCodeRequest.tag,
                                            error.status.getErrorCode(),error.status.getErrorMessage()));
                        }
                    }
                }

            });
        }else{
            sendSmsCodeByToken();
        }
    }

    private void sendSmsCodeByToken(){
        // Sends activePromotionCode, which is null after the user chose continue in the code error
        // dialog below.
        bindCardRequest=payApi.bindCardWithCode(uid, buyerId, uss, token, ct, bindCardInfo,activePromotionCode, new RequestCallbacks.RequestCallback<SendSmsCodeRequest.SendSmsCodeResult>() {
            @Override
            public void onSuccess(SendSmsCodeRequest.SendSmsCodeResult response) {
                // A payResult with status 10001 and error code 10100 or 10101 is shown as a toast,
                // and the button is re-enabled without a countdown. Anything else, including a
                // null payResult, restarts the countdown.
                if(response.payResult!=null&&response.payResult.status==10001&&
                        (response.payResult.errorCode==10100||
                        response.payResult.errorCode==10101)){
                    ToastUtils.showToast(getActivity(), response.payResult.errorDesc);
                    sendCodeButton.setEnabled(true);
                }else {
                    // A null payResult keeps the previous notifyToken.
                    notifyToken = response.payResult!=null ? response.payResult.notifyToken : notifyToken;
                    startCountDown();
                }
            }

            @Override
            public void onFailure(RequestError error) {
                if(!handleErrorCode(error.status.getErrorCode())) {
                        // These two codes open a cancel or continue dialog instead of a toast; the
                        // send button stays disabled until cancel is pressed.
                        if(error.status.getErrorCode()==10100||
                                error.status.getErrorCode()==10101){
                            showCodeErrorDialog(error.status.getErrorCode(), error.status.getErrorMessage());
                        }else {
                        ToastUtils.showErrorToast(getActivity(), error.status);
                        sendCodeButton.setEnabled(true);

                        if (error.status.isProxyError()) {
                            // report codes depend on the flow that opened this screen
                            int pageId = 0;
                            int eventId = 0;
                            // For example, actionType 3 logs page 10054 with event 15, and
                            // actionType 1 logs page 10038 with event 10.
                            switch (actionType) {
                                case 1: {
                                    pageId = 10038;
                                    eventId = 10;
                                    break;
                                }
                                case 2: {
                                    pageId = 10037;
                                    eventId = 8;
                                    break;
                                }
                                case 3: {
                                    pageId = 10054;
                                    eventId = 15;
                                    break;
                                }
                                case 4: {
                                    pageId = 10055;
                                    eventId = 13;
                                    break;
                                }
                            }
                            if (pageId != 0 && eventId != 0) {
                                AnalysisAgent.recordUserLog(getActivity(), 0,
                                        ErrorEventUtils.buildErrorParamsWithExtra(pageId,
                                                        18,
                                                        eventId,
                                                        bindCardRequest.tag,
                                                        error.status.getErrorCode(),error.status.getErrorMessage()
                                        ));
                            }
                        }
                    }
                }
            }

            // Cancel only re-enables the send button. Continue drops the promotion code and sends
            // again through the token path, which can bring this dialog back if the same codes
            // return.
            private void showCodeErrorDialog(int errorCode, String msg){
                if(errorCode==10100||
                        errorCode==10101) {
                    ((BaseActivity)getActivity()).showCancelContinueDialog(msg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendCodeButton.setEnabled(true);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activePromotionCode=null;
                            sendSmsCodeByToken();
                        }
                    });
                }

            }
        });
    }

    /**
     * Routes by the same token test as sendSmsCode, so the send and submit paths always match the
     * mode.
     */
    private void submitSmsCode(String sms){
        if(TextUtils.isEmpty(token)){
            verifySmsForSetPassword(sms);
        }else{
            payBySmsCode(sms);
        }
    }

    private void payBySmsCode(String sms){
        // The loading indicator is shown before the request, and each callback hides it before
        // anything else.
        showLoading();
        payRequest=payApi.verifySms(uid, buyerId, uss, token, ct, notifyToken, sms, activePromotionCode, new RequestCallbacks.RequestCallback<PayByMsgRequest.PayBySmsCodeResult>() {
            @Override
            public void onSuccess(PayByMsgRequest.PayBySmsCodeResult payBySmsCodeResult) {
                hideLoading();
                // Same 10001 with 10100 or 10101 check as the bind-card send, shown as a toast.
                // Every other result, including a null payResult, goes to handlePayResult.
                if(payBySmsCodeResult.payResult!=null&&payBySmsCodeResult.payResult.status==10001&&
                        (payBySmsCodeResult.payResult.errorCode==10100||
                                payBySmsCodeResult.payResult.errorCode==10101)){
                    ToastUtils.showToast(getActivity(), payBySmsCodeResult.payResult.errorDesc);
                }else {
                    handlePayResult(payBySmsCodeResult.payResult, payBySmsCodeResult.ticket, payBySmsCodeResult.nextFlow);
                }
            }

            @Override
            public void onFailure(RequestError error) {
                hideLoading();
                if(!handleErrorCode(error.status.getErrorCode())) {
                    if(error.status.getErrorCode()==10100||
                            error.status.getErrorCode()==10101){
                        // Here these codes lead to a confirm dialog whose button ends the activity
                        // through finishWithUnknownStatus, not to a resend.
                        showCodeErrorDialog(error.status.getErrorCode(), error.status.getErrorMessage());
                    }else {
                        ToastUtils.showErrorToast(getActivity(), error.status);
                        // The two modes log under different fixed page and event ids;
                        // handlePayResult uses the same pairs for status 10001.
                        if (payByBindCard) {
                            AnalysisAgent.recordUserLog(getActivity(), 0,
                                    ErrorEventUtils.buildErrorParamsWithExtra(10008,
                                            2,
                                            8,
                                            payRequest.tag,
                                            error.status.getErrorCode(),error.status.getErrorMessage()));
                        } else {
                            AnalysisAgent.recordUserLog(getActivity(), 0,
                                    ErrorEventUtils.buildErrorParamsWithExtra(10019,
                                            6,
                                            10,
                                            payRequest.tag,
                                            error.status.getErrorCode(),error.status.getErrorMessage()));
                        }
                    }
                }
            }

            // The dialog's only action finishes the host with result code 10001 and no data.
            private void showCodeErrorDialog(int errorCode, String msg){
                ((BaseActivity)getActivity()).showConfirmDialog(msg,0,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithUnknownStatus();
                    }
                });
            }

        });
    }

    private void verifySmsForSetPassword(String sms){
        showLoading();
        // Checks the entered code against the mobile number; the success flag of the response
        // decides between the password screen and an error toast.
        verifyRequest =payApi.sendSms(uid, buyerId, uss, mobile, sms, new RequestCallbacks.RequestCallback<SendSmsResult>() {
            @Override
            public void onSuccess(SendSmsResult sendSmsResult) {
                hideLoading();
                if(sendSmsResult.success){
                    // On success the password-set activity is started with request code 1002;
                    // onActivityResult finishes this activity when that screen returns RESULT_OK.
                    Intent intent= IntentUtils.newIntent(getActivity(), "com.fenvolin.payment.ACTION_SET_PASSWORD", PaymentPasswordSetActivity.class);
                    intent.putExtra("ticket",sendSmsResult.ticket);
                    intent.putExtra("uid", uid);
                    intent.putExtra("buyerId", buyerId);
                    intent.putExtra("uss", uss);
                    // This method runs only through submitSmsCode with an empty token, so isForget
                    // is set on that path.
                    if(TextUtils.isEmpty(token)) {
                        intent.putExtra("isForget", true);
                    }
                    startActivityForResult(intent,1002);
                }else{
                    ToastUtils.showToastResId(getActivity(), R.string.pay_sms_code_verify_error);
                    AnalysisAgent.recordUserLog(getActivity(), 0,
                            ErrorEventUtils.buildErrorParams(10026,
                                    10,
                                    13,
                                    verifyRequest.tag));
                }
            }

            @Override
            public void onFailure(RequestError error) {
                hideLoading();
                if(!handleErrorCode(error.status.getErrorCode())) {
                    ToastUtils.showErrorToast(getActivity(), error.status);

                    if (error.status.isProxyError()) {
                        AnalysisAgent.recordUserLog(getActivity(), 0,
                                ErrorEventUtils.buildErrorParamsWithExtra(10026,
                                        10,
                                        13,
                                        verifyRequest.tag,
                                        error.status.getErrorCode(),error.status.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * Does nothing when the fragment is detached. A null payResultInfo maps to status 0 and falls
     * into the default branch.
     */
    private void handlePayResult(PayResultInfo payResultInfo,String ticket,String nextFlow){
        final Activity activity=getActivity();
        if(activity!=null) {
            switch (payResultInfo!=null ? payResultInfo.status : 0) {
                case 10000: {
                    // With status 10000 and a non-empty ticket, the password-set screen is also
                    // opened with startActivity, so no result comes back here; the host finishes
                    // right after.
                    if (!TextUtils.isEmpty(ticket)) {
                        Intent intent = IntentUtils.newIntent(activity, "com.fenvolin.payment.ACTION_SET_PASSWORD", PaymentPasswordSetActivity.class);
                        intent.putExtra("ticket", ticket);
                        intent.putExtra("uid", uid);
                        intent.putExtra("buyerId", buyerId);
                        intent.putExtra("uss", uss);
                        if(payByBindCard){
                            intent.putExtra("payByBindCard",true);
                            if(firstPayByBindCard){
                                intent.putExtra("firstPayByBindCard",true);
                            }
                        }
                        startActivity(intent);
                    }

                    // Bind-card mode returns action_result 1 and the pay result to the caller; the
                    // other mode returns RESULT_OK with no data.
                    if(payByBindCard){
                        Intent data=new Intent();
                        data.putExtra("action_result", 1);
                        data.putExtra("data",payResultInfo);
                        activity.setResult(Activity.RESULT_OK,data);
                    }else {
                        activity.setResult(Activity.RESULT_OK);
                    }
                    activity.finish();
                    break;
                }
                case 10001: {
                    // In bind-card mode, handleError may set smsCodeInvalid for code 1004 or show
                    // the change-pay-type dialog for 1002.
                    if(payByBindCard){
                        handleError(payResultInfo.errorCode, payResultInfo.errorDesc);
                        AnalysisAgent.recordUserLog(getActivity(), 0,
                                ErrorEventUtils.buildErrorParamsWithExtra(10008,
                                        2,
                                        8,
                                        payRequest.tag,
                                        payResultInfo.errorCode,payResultInfo.errorDesc));
                    }else {
                        ToastUtils.showToastResId(activity, R.string.pay_bind_card_error);
                        AnalysisAgent.recordUserLog(getActivity(), 0,
                                ErrorEventUtils.buildErrorParamsWithExtra(10019,
                                        6,
                                        10,
                                        payRequest.tag,
                                        payResultInfo.errorCode,payResultInfo.errorDesc));
                    }
                    break;
                }
                case 10002: {
                    // still processing: poll the payment state after a short delay
                    if(pollTask!=null){
                        handler.removeCallbacks(pollTask);
                    }
                    // The loading indicator stays up across the delay and the poller's later
                    // queries; each poller outcome hides it.
                    showLoading();
                    // The poller takes the notifyToken from this result, not the fragment field,
                    // and the first query runs 3000 ms later.
                    pollTask=new PaymentPoller(payResultInfo.notifyToken,nextFlow);
                    handler.postDelayed(pollTask, 3000);
                    break;
                }
                default: {
                    if(payByBindCard){
                        ToastUtils.showToastResId(activity, R.string.pay_status_unknown);
                    }else {
                        ToastUtils.showToastResId(activity, R.string.pay_bind_card_error);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Ends the host with result code 10001 and no data, unlike the RESULT_OK finishes elsewhere in
     * this class.
     */
    private void finishWithUnknownStatus(){
        final Activity activity=getActivity();
        if(activity!=null) {
            activity.setResult(10001);
            activity.finish();
        }
    }

    /**
     * Code 1004 marks the entered code invalid and falls back to a stock message when msg is
     * empty. Code 1002 opens a dialog in bind-card mode and otherwise shows a toast. Other codes
     * show msg as a toast.
     */
    public void handleError(int code,String msg){
        switch (code){
            case 1004:{
                smsCodeInvalid =true;
                ToastUtils.showToast(getActivity(), TextUtils.isEmpty(msg)?
                        getString(R.string.pay_sms_code_verify_error):msg);
                break;
            }
            case 1002:{
                if(!payByBindCard) {
                    ToastUtils.showToast(getActivity(), msg);
                }else{
                    showErrorDialog(msg);
                }
                break;
            }
            default:{
                ToastUtils.showToast(getActivity(), msg);
                break;
            }
        }
    }

    /**
     * Skipped when the activity is gone or finishing. The left button's listener does nothing, and
     * the right button finishes with action_result 2.
     */
    public void showErrorDialog(String msg){
        if(getActivity()==null||getActivity().isFinishing()){
            return;
        }
        WarnDialog dialog=WarnDialog.create(getActivity());
        dialog.setTitleText(msg);
        dialog.setLeftButton(R.string.pay_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setRightButton(R.string.pay_change_pay_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithActionResult(2);
            }
        });
        dialog.show();
    }

    /**
     * Finishes the host with RESULT_OK and an integer action_result; values 2 and 3 are used in
     * this class, while handlePayResult sets 1 directly.
     */
    private void finishWithActionResult(int result){
        final Activity activity=getActivity();
        if(activity!=null) {
            Intent data = new Intent();
            data.putExtra("action_result", result);
            activity.setResult(Activity.RESULT_OK,data);
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK with data goes to handleExitResult first; when it returns true, no further
        // handling happens, including the super call.
        if(resultCode==Activity.RESULT_OK && data!=null && handleExitResult(data)){
            return;
        }
        final Activity act=getActivity();
        if(act!=null){
            // Request 1001 is the processing screen. A missing action extra counts as 1, which
            // replays the returned paymentState through handlePayResult with a null nextFlow. Any
            // other action finishes with action_result 3 and an unknown-status WDPayResult.
            if(requestCode==1001&&resultCode==Activity.RESULT_OK){
                int action=data.getIntExtra("action", 1);
                if(action==1) {
                    GetPaymentStateRequest.GetPaymentStateBean paymentStateBean=data.getParcelableExtra("paymentState");
                    handlePayResult(paymentStateBean.payResult,paymentStateBean.ticket,null);
                }else{
                    Intent extraData=new Intent();
                    extraData.putExtra("action_result", 3);
                    extraData.putExtra("result",new WDPayResult(act,WDPayResult.RESULT_ERROR_PAY_STATUS_UNKNOWN));
                    act.setResult(Activity.RESULT_OK, extraData);
                    act.finish();
                }
            }else if(requestCode==1002&&resultCode==Activity.RESULT_OK){
                act.setResult(Activity.RESULT_OK);
                act.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Teardown cancels the timer, each outstanding request and the queued poller, so no
        // callback touches the views afterwards.
        super.onDestroy();
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        if (pollRequest != null) {
            pollRequest.cancel();
        }
        if(verifyRequest !=null){
            verifyRequest.cancel();
        }
        if(payRequest !=null){
            payRequest.cancel();
        }
        if(sendCodeRequest!=null){
            sendCodeRequest.cancel();
        }
        if(bindCardRequest!=null){
            bindCardRequest.cancel();
        }
        if(pollTask!=null&&handler!=null){
            handler.removeCallbacks(pollTask);
        }
    }

    /**
     * The token parameter is the notify token. The fragment's payment token is written with
     * this.token because the parameter shadows the field. The screen is opened with request code
     * 1001, which onActivityResult handles.
     */
    private void startPayProcessing(String token,String nextFlow){
        Intent intent=IntentUtils.newIntent(getActivity(), "com.fenvolin.payment.ACTION_PAY_PROCESSING", PayResultProcessingActivity.class);
        intent.putExtra("notifyToken",token);
        intent.putExtra("buyerId", buyerId);
        intent.putExtra("uss", uss);
        intent.putExtra("token", this.token);
        intent.putExtra("ct", ct);
        intent.putExtra("uid", uid);
        intent.putExtra("nextFlow",nextFlow);
        intent.putExtra("payType", 5);
        startActivityForResult(intent, 1001);
    }

    /**
     * Queries the payment state and, while the status stays 10002, posts itself again until
     * attempts reaches 3. Any other status, or a failed query, stops the chain.
     */
    public class PaymentPoller implements Runnable{
        /**
         * Counts queries made so far; it starts at 1 because handlePayResult already waited before
         * the first query.
         */
        private int attempts=1;
        /**
         * The poller keeps its own notifyToken and nextFlow from construction, separate from the
         * fragment's notifyToken.
         */
        private String notifyToken;
        private String nextFlow;

        public PaymentPoller(String token,String nextFlow){
            notifyToken=token;
            this.nextFlow=nextFlow;
        }

        @Override
        public void run() {
            poll();
        }

        public void poll(){
            // Cancelling the previous query keeps at most one state request in flight.
            if(pollRequest!=null){
                pollRequest.cancel();
            }
            pollRequest =payApi.queryPaymentState(uid, buyerId, uss, token, ct, notifyToken, nextFlow, new RequestCallbacks.RequestCallback<GetPaymentStateRequest.GetPaymentStateBean>() {
                @Override
                public void onSuccess(GetPaymentStateRequest.GetPaymentStateBean paymentStateBean) {
                    switch (paymentStateBean.payResult.status){
                        case 10002:{
                            // retry with a growing delay, then hand over to the processing screen
                            if(attempts <3) {
                                attempts++;
                                // Trace: the first query runs at 3 s. A 10002 there sets attempts
                                // to 2 and waits (2+3)*1000 = 5000 ms. The next 10002 sets
                                // attempts to 3 and waits 6000 ms. A third 10002 gives up, so at
                                // most three queries run, at about 3, 8 and 14 s.
                                handler.postDelayed(PaymentPoller.this, (attempts +3) * 1000);
                            }else{
                                hideLoading();
                                // After the last try, bind-card mode hands the notify token to the
                                // processing screen; the other mode shows a toast and logs the
                                // give-up.
                                if(payByBindCard){
                                    startPayProcessing(notifyToken, nextFlow);
                                }else{
                                    ToastUtils.showToastResId(getActivity(), R.string.pay_bind_card_error);

                                    AnalysisAgent.recordUserLog(getActivity(), 0,
                                            ErrorEventUtils.buildErrorParams(10020,
                                                    7,
                                                    10,
                                                    pollRequest.tag));
                                }
                            }
                            break;
                        }
                        case 10000:{
                            hideLoading();
                            // Removing queued runs of this poller before handling the result stops
                            // a stale run from querying again.
                            handler.removeCallbacks(PaymentPoller.this);
                            handlePayResult(paymentStateBean.payResult,paymentStateBean.ticket,null);
                            break;
                        }
                        case 10001:{
                            hideLoading();
                            handler.removeCallbacks(PaymentPoller.this);
                            // Same handling as status 10001 in handlePayResult, with separate poll
                            // log ids for each mode.
                            handleError(paymentStateBean.payResult.errorCode,paymentStateBean.payResult.errorDesc);
                            if(payByBindCard) {
                                AnalysisAgent.recordUserLog(getActivity(), 0,
                                        ErrorEventUtils.buildErrorParamsWithExtra(10047,
                                                21,
                                                8,
                                                pollRequest.tag,
                                                paymentStateBean.payResult.errorCode, paymentStateBean.payResult.errorDesc));
                            }else{
                                AnalysisAgent.recordUserLog(getActivity(), 0,
                                        ErrorEventUtils.buildErrorParamsWithExtra(10049,
                                                6,
                                                10,
                                                pollRequest.tag,
                                                paymentStateBean.payResult.errorCode, paymentStateBean.payResult.errorDesc));
                            }
                            break;
                        }
                        default:{
                            hideLoading();
                            handler.removeCallbacks(PaymentPoller.this);
                            // Any status other than 10000, 10001 or 10002 ends the host with
                            // action_result 2.
                            finishWithActionResult(2);
                            break;
                        }
                    }
                }
                @Override
                public void onFailure(RequestError error) {
                    // A failed query is not retried: proxy errors are logged, bind-card mode still
                    // opens the processing screen, and the other mode shows a toast.
                    hideLoading();
                    if(!handleErrorCode(error.status.getErrorCode())) {
                        if (error.status.isProxyError()) {
                            if(payByBindCard) {
                                AnalysisAgent.recordUserLog(getActivity(), 0,
                                        ErrorEventUtils.buildErrorParamsWithExtra(10047,
                                                21,
                                                8,
                                                pollRequest.tag,
                                                error.status.getErrorCode(), error.status.getErrorMessage()));
                            }else{
                                AnalysisAgent.recordUserLog(getActivity(), 0,
                                        ErrorEventUtils.buildErrorParamsWithExtra(10049,
                                                6,
                                                10,
                                                pollRequest.tag,
                                                error.status.getErrorCode(), error.status.getErrorMessage()));
                            }
                        }
                        if(payByBindCard){
                            startPayProcessing(notifyToken,nextFlow);
                        }else{
                            ToastUtils.showToastResId(getActivity(), R.string.pay_bind_card_error);
                        }
                    }
                }
            });
        }
    }

}
