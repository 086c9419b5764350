/*
 * Lets the user enter a new six-digit payment password twice and submits it with a reset ticket. A
 * single custom keyboard is shared by the two inputs, and each switch re-points its key listener
 * and flips the inputs' active flags together. Completing the first input moves entry to the
 * confirmation. A mismatch there clears both inputs and returns to the first. The ensure button
 * checks that both are complete and equal before calling resetPassword, and a true reply sets
 * RESULT_OK and finishes the host. Analytics run only in the bind-card pay flow, and the
 * first-time flag picks one of two page ids.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.BundleUtils;
import com.fenvolin.payment.util.ErrorEventUtils;
import com.fenvolin.payment.util.ToastUtils;
import com.fenvolin.payment.view.KeyBoardView;
import com.fenvolin.payment.widget.PasswordInputEditText;

public class PaymentPasswordSetFragment extends BaseFragment {

    private PasswordInputEditText passwordInput;
    private PasswordInputEditText passwordConfirmInput;

    private KeyBoardView keyBoard;

	/**
	 * The reset ticket sent to resetPassword together with the new password. onCreate requires it.
	 */
	private String ticket;
	private String uid;
	private String buyerId;
	private String uss;
	/**
	 * When true, onViewCreated tells the listener that a forgotten password is being reset.
	 */
	private boolean isForget;

    private TaskHandle passwordSetRequest;

    /**
     * Set only if the host activity implements PasswordSetListener. Otherwise it stays null, and
     * the notification in onViewCreated is skipped.
     */
    private PasswordSetListener passwordSetListener;

    private boolean payByBindCard;

    //是否是第一次使用绑卡支付
    private boolean firstPayByBindCard;

    public static PaymentPasswordSetFragment newInstance(Bundle parameters){
        PaymentPasswordSetFragment paymentPasswordSetFragment = new PaymentPasswordSetFragment();
        paymentPasswordSetFragment.setArguments(parameters);
        return paymentPasswordSetFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(activity instanceof PasswordSetListener){
            passwordSetListener = (PasswordSetListener)activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Bundle args = getArguments();

		// Both "ticket" and "uid" must be present. If either is missing, an error is logged, the
		// host activity is asked to finish, and every field keeps its default of null or false.
		if (args != null && args.containsKey("ticket")) {
			if (args != null && args.containsKey("uid")) {
                ticket = BundleUtils.getString(args, "ticket");
                uid = BundleUtils.getString(args, "uid");
                buyerId = BundleUtils.getString(args, "buyerId");
                uss = BundleUtils.getString(args, "uss");
                // getBoolean yields false for an absent key, so these three flags default to off.
                isForget = args.getBoolean("isForget");
                payByBindCard = args.getBoolean("payByBindCard");
                firstPayByBindCard = args.getBoolean("firstPayByBindCard");
			} else {
				LoggerFactory.getDefaultLogger().error("需要传递参数uid");
				this.getActivity().finish();
			}
		} else {
			LoggerFactory.getDefaultLogger().error("需要传递参数Ticket");
			this.getActivity().finish();
		}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Analytics start only for bind-card payment. onPause and the ensure click are guarded the
        // same way.
        if(payByBindCard) {
            AnalysisAgent.init(getActivity(), "YOUR_ANALYSIS_APP_KEY");
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        if(payByBindCard) {
            if (firstPayByBindCard) {
                AnalysisAgent.onActivityPause(getActivity(), "a68b3f.6u70k4gr.0.0");
            } else {
                AnalysisAgent.onActivityPause(getActivity(), "a68b3f.hbqelvyo.0.0");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(isForget && passwordSetListener!=null){
            passwordSetListener.onPasswordSetStateChanged(true);
        }
    }

    private View createContentView(LayoutInflater inflater, ViewGroup container){
        View contentView = inflater.inflate(R.layout.pay_fragment_password_set, container, false);
        passwordInput = (PasswordInputEditText)contentView.findViewById(R.id.pay_password_input);
        passwordConfirmInput = (PasswordInputEditText)contentView.findViewById(R.id.pay_password_input_confirm);

        keyBoard = (KeyBoardView)contentView.findViewById(R.id.pay_key_board);
        // Keys go to the first input at the start. Every later focus change below re-points the
        // keyboard and sets exactly one input active.
        keyBoard.setKeyListener(passwordInput);

        passwordInput.setInputActive(true);
        passwordConfirmInput.setInputActive(false);

        passwordInput.setPasswordInputListener(new PasswordInputEditText.PasswordInputListener() {
            @Override
            public void onInputComplete(String password) {
                // Once the first input is full, keystrokes move to the confirmation input.
                keyBoard.setKeyListener(passwordConfirmInput);
                passwordConfirmInput.setInputActive(true);
                passwordInput.setInputActive(false);
            }

            @Override
            public void onDeleteWhenEmpty() {

            }
        });

        passwordConfirmInput.setPasswordInputListener(new PasswordInputEditText.PasswordInputListener() {
            @Override
            public void onInputComplete(String password) {
                // If the two entries differ, both are cleared and entry restarts in the first
                // input. The keyboard is hidden whether they match or not, and the user submits
                // with the ensure button.
                if(!passwordConfirmInput.getText().toString().equals(passwordInput.getText().toString())){
                    ToastUtils.showToastResId(getActivity(), R.string.pay_input_passwords_not_the_same);
                    passwordInput.clearPassword();
                    passwordConfirmInput.clearPassword();
                    keyBoard.setKeyListener(passwordInput);
                    passwordInput.setInputActive(true);
                    passwordConfirmInput.setInputActive(false);
                }
                keyBoard.hide();
            }

            @Override
            public void onDeleteWhenEmpty() {
                keyBoard.setKeyListener(passwordInput);
                passwordInput.setInputActive(true);
                passwordConfirmInput.setInputActive(false);
                // Backspace on an empty confirmation moves back to the first input and removes its
                // last digit, so deletion carries on across the two fields.
                passwordInput.deleteLast();
            }

        });

        passwordConfirmInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the confirmation input switches focus only when the first input holds a
                // full-length password. Otherwise keys keep going to the first input, but the
                // keyboard is still shown.
                if(passwordInput.getText().length()==PasswordInputEditText.getPasswordLength()){
                    keyBoard.setKeyListener(passwordConfirmInput);
                    passwordConfirmInput.setInputActive(true);
                    passwordInput.setInputActive(false);
                }
                if(!keyBoard.isKeyboardShown()) {
                    keyBoard.show();
                }
            }
        });

        passwordInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoard.setKeyListener(passwordInput);
                passwordInput.setInputActive(true);
                passwordConfirmInput.setInputActive(false);
                if(!keyBoard.isKeyboardShown()) {
                    keyBoard.show();
                }
            }
        });
        Button button = (Button)contentView.findViewById(R.id.pay_password_set_ensure);
        button.setOnClickListener(new EnsureClickListener());
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(passwordSetRequest!=null){
            passwordSetRequest.cancel();
        }
    }

    /**
     * Back handling: an open keyboard is hidden and the event is consumed. Otherwise the base
     * class decides.
     */
    @Override
    public boolean isInterceptEnabled() {
        boolean enabled = false;
        if(keyBoard.isKeyboardShown()){
            keyBoard.hide();
            enabled = true;
        }else{
            enabled = super.isInterceptEnabled();
        }
        return enabled;
    }

    public interface PasswordSetListener {
        public void onPasswordSetStateChanged(boolean isForgetPass);
    }

    /**
     * Instance logger that none of the methods here call. They log through
     * LoggerFactory.getDefaultLogger().
     */
    Logger2 logger = LoggerFactory.getLogger("PaymentPasswordSetFragment");

    /**
     * Submits the password. It hides the keyboard first, and an incomplete input gets the
     * six-digit toast instead of a request. A mismatch here clears only the confirmation, unlike
     * the auto-check in createContentView, which clears both.
     */
    class EnsureClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            keyBoard.hide();
            if(passwordInput.isInputComplete() && passwordConfirmInput.isInputComplete()){
                if(!passwordConfirmInput.getText().toString().equals(passwordInput.getText().toString())){
                    ToastUtils.showToastResId(getActivity(), R.string.pay_input_passwords_not_the_same);
                    passwordConfirmInput.clearPassword();
                    return;
                }

                if(payByBindCard) {
                    if (firstPayByBindCard) {
                        AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.6u70k4gr.finish.0");
                    } else {
                        AnalysisAgent.recordEvent(getActivity(), "2101", 1, "a68b3f.hbqelvyo.finish.0");
                    }
                }

                showLoading();
                // The password is read with passwordInput.getPassword(), not getText(). The handle
                // is kept so onDestroy can cancel it and the error logs can read its tag.
                passwordSetRequest = payApi.resetPassword(uid, buyerId, uss, ticket, passwordInput.getPassword(), new RequestCallbacks.RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        hideLoading();
                        // A false reply counts as a failure. It shows the failure toast and logs
                        // error 10042 without error details, since there is no error status.
                        if(response){
                            ToastUtils.showToastResId(getActivity(), R.string.pay_pwd_set_success);

                            Activity activity = getActivity();
                            if(activity!=null){
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }else{
                            ToastUtils.showToastResId(getActivity(), R.string.pay_pwd_set_failure);

                            AnalysisAgent.recordUserLog(getActivity(), 0, ErrorEventUtils.buildErrorParams(10042,
                                    20, 14, passwordSetRequest.tag));
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        hideLoading();
                        // Unhandled failures always show the same failure toast. Only proxy errors
                        // are also logged, with the server code and message.
                        if(!handleErrorCode(error.status.getErrorCode())){
                            ToastUtils.showToastResId(getActivity(), R.string.pay_pwd_set_failure);
                            if (error.status.isProxyError()) {
                                AnalysisAgent.recordUserLog(getActivity(), 0,
                                        ErrorEventUtils.buildErrorParamsWithExtra(10042, 20,
                                                14, passwordSetRequest.tag, error.status.getErrorCode(), error.status.getErrorMessage()));
                            }
                        }
                    }
                });
            }else{
                ToastUtils.showToastResId(getActivity(), R.string.pay_input_6_number_for_password);
            }
        }
    }
}
