/*
 * Changes the payment password in three steps entered on a custom keypad, with the step field
 * choosing how each completed entry is handled. Step 0 sends the old password to changePassword,
 * and a pass stores the returned ticket and advances. Step 1 stores the new entry. Step 2 compares
 * the confirmation with it and calls resetPassword with the ticket and new password when they
 * match, or drops back to step 1 when they differ. showPrompt animates each change of step. A
 * successful change, or a successful forgotten-password flow opened from the error dialog, sets
 * RESULT_OK and finishes the activity.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.PickBankCardActivity;
import com.fenvolin.payment.dialog.WarnDialog;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.request.CheckOldPwdRequest.CheckOldPwdResult;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.BundleUtils;
import com.fenvolin.payment.util.ErrorEventUtils;
import com.fenvolin.payment.util.IntentUtils;
import com.fenvolin.payment.util.ToastUtils;
import com.fenvolin.payment.view.KeyBoardView;
import com.fenvolin.payment.widget.PasswordInputEditText;

public class PasswordModifyFragment extends BaseFragment implements PasswordInputEditText.PasswordInputListener {
    private KeyBoardView keyBoardView;
    private PasswordInputEditText passwordInput;
    /**
     * Used only as a target of the enter animation in showPrompt while the visible field is
     * hidden.
     */
    private PasswordInputEditText hiddenPasswordInput;
    private TextView wrongPrompt;
    private TextView modifyPrompt;

    private String uid;
    private String buyerId;
    private String uss;
    /**
     * Ticket returned when the old password passes in step 0; it is sent with the new password in
     * step 2 in place of the old password.
     */
    private String oldPasswordToken;
    /**
     * Taken from the listener argument in step 1, whereas firstInput and secondInput are read from
     * the field text and are used only for the match check.
     */
    private String newPassword;
    private String firstInput;
    private String secondInput;

    /**
     * A single instance of each animation is shared by every view animated in showPrompt.
     */
    private Animation enterAnimation;
    private Animation exitAnimation;
    private TaskHandle verifyRequest;
    private TaskHandle modifyRequest;

    /**
     * 步骤为0：验证原始密码 步骤为1：设置新密码 步骤为2：确认密码是否正确并保存密码
     */
    private int step = 0;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static PasswordModifyFragment newInstance(Bundle bundle) {
        // Returns null, after logging, when uid is absent. The bundle itself must not be null,
        // because containsKey is called on it directly.
        if (!bundle.containsKey("uid")) {
            LoggerFactory.getDefaultLogger().error("参数uid不能为空");
            return null;
        }
        PasswordModifyFragment fragment = new PasswordModifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        uid = BundleUtils.getString(args, "uid");
        buyerId = BundleUtils.getString(args, "buyerId");
        uss = BundleUtils.getString(args, "uss");
        // Both animations are loaded once per fragment, and their duration is then fixed at 300 ms
        // whatever the resource sets.
        enterAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.pay_fade_in_right);
        exitAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.pay_fade_out_left);
        enterAnimation.setDuration(300);
        exitAnimation.setDuration(300);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.pay_fragment_modify_password,
                container, false);
        passwordInput = (PasswordInputEditText) contentView
                .findViewById(R.id.pay_password_input);
        hiddenPasswordInput = (PasswordInputEditText) contentView
                .findViewById(R.id.pay_password_input_trains);
        wrongPrompt = (TextView) contentView.findViewById(R.id.wrong_prompt);
        modifyPrompt = (TextView) contentView.findViewById(R.id.modify_prompt);
        keyBoardView = (KeyBoardView) contentView.findViewById(R.id.pay_key_board);
        // Keypad input goes into passwordInput, and completed entries come back through
        // onInputComplete. Tapping the field reopens the keypad if it is hidden.
        keyBoardView.setKeyListener(passwordInput);
        passwordInput.setPasswordInputListener(this);
        passwordInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!keyBoardView.isKeyboardShown()) {
                    keyBoardView.show();
                }
            }
        });
        return contentView;
    }

    @Override
    public void onInputComplete(String password) {
        switch (step) {
        case 0:
            // 查看旧密码输入是否正确
            showLoading();
            // The handle is kept for cancelling in onDestroy and for the tag in analytics records.
            verifyRequest = payApi.changePassword(uid, buyerId, uss, password, new RequestCallbacks.RequestCallback<CheckOldPwdResult>() {
                @Override
                public void onSuccess(CheckOldPwdResult response) {
                    hideLoading();
                    // Only a passed check advances to step 1 and keeps the ticket. A failed check
                    // stays at step 0 and offers retry or forgotten password in a dialog.
                    if (response.passed) {
                        step++;
                        showPrompt(R.string.pay_input_new_password);
                        oldPasswordToken = response.ticket;
                    } else {
                        // 原始密码不正确，弹出提示框
                        showErrorDialog(response.errorDesc);
                        AnalysisAgent.recordUserLog(getActivity(), 0,
                                ErrorEventUtils.buildErrorParamsWithExtra(10040,
                                        19, 12, verifyRequest.tag, 0,
                                        response.errorDesc));
                    }
                    // The field is cleared whether or not the check passed, so the next entry
                    // starts empty.
                    passwordInput.clearPassword();
                }

                @Override
                public void onFailure(RequestError error) {
                    hideLoading();
                    // On a request failure the step stays 0, so the next entry is checked as the
                    // old password again.
                    passwordInput.clearPassword();
                    if (!handleErrorCode(error.status.getErrorCode())) {
                        ToastUtils.showErrorToast(getActivity(), error.status);
                        if (error.status.isProxyError()) {
                            AnalysisAgent.recordUserLog(getActivity(), 0,
                                    ErrorEventUtils.buildErrorParamsWithExtra(10040,
                                            19, 12, verifyRequest.tag,
                                            error.status.getErrorCode(), error.status.getErrorMessage()));
                        }
                    }
                }
            });
            break;
        case 1:
            // 密码输入第一次
            newPassword = password;
            // The first entry is read before the field is cleared, because clearPassword would
            // otherwise wipe it.
            firstInput = passwordInput.getText().toString();
            step++;
            passwordInput.clearPassword();
            showPrompt(R.string.pay_input_confirm_password);
            break;
        case 2:
            // Example: a first entry of 123456 and a confirmation of 123456 go on to
            // resetPassword, while a confirmation of 654321 sends the flow back to step 1.
            secondInput = passwordInput.getText().toString();
            // 比较两次密码输入是否一致
            if (firstInput.equals(secondInput)) {
                showLoading();
                // 一致，保存密码
                modifyRequest = payApi.resetPassword(uid, buyerId, uss, oldPasswordToken, newPassword, new RequestCallbacks.RequestCallback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean response) {
                        hideLoading();
                        // Only a true response finishes the activity with RESULT_OK. On false the
                        // step stays 2, so the next completed entry is compared with firstInput
                        // again.
                        if (response) {
                            ToastUtils.showToastResId(getActivity(), R.string.pay_pwd_modify_success);
                            finishWithResult();
                        } else {
                            ToastUtils.showToastResId(getActivity(), R.string.pay_pwd_modify_failure);
                            AnalysisAgent.recordUserLog(getActivity(),
                                    0,
                                    ErrorEventUtils
                                            .buildErrorParams(
                                                    10041,
                                                    19,
                                                    12,
                                                    modifyRequest.tag));
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        hideLoading();
                        // handleErrorCode gets the first chance at the code; the toast and proxy
                        // analytics apply only when it returns false.
                        if (!handleErrorCode(error.status.getErrorCode())) {
                            ToastUtils.showErrorToast(getActivity(), error.status);
                            if (error.status.isProxyError()) {
                                AnalysisAgent.recordUserLog(getActivity(), 0,
                                        ErrorEventUtils.buildErrorParamsWithExtra(10041,
                                                19, 12, modifyRequest.tag,
                                                error.status.getErrorCode(), error.status.getErrorMessage()));
                            }
                        }
                    }

                });
            } else {
                // The step drops back to 1, so the next completion replaces the new password, and
                // the user must confirm it again afterwards.
                step--;
                wrongPrompt.setVisibility(View.VISIBLE);
                wrongPrompt.setText(R.string.pay_input_new_pwd_again);
                passwordInput.clearPassword();
                showPrompt(R.string.pay_input_new_password);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onDeleteWhenEmpty() {

    }

    /**
     * Setting RESULT_OK lets the screen that launched this one with request code 1001 finish as
     * well.
     */
    private void finishWithResult() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public void showErrorDialog(String msg) {
        // The dialog is shown only while an activity is attached and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            final WarnDialog dialog = WarnDialog.create(getActivity());
            dialog.setTitleText(msg);
            dialog.setLeftButton(R.string.pay_try_again,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            // The forgotten-password button leaves the dialog open and opens the bank-card picker
            // with request code 1001. An OK result from it finishes this screen through
            // onActivityResult.
            dialog.setRightButtonNoDismiss(R.string.pay_password_forget,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Activity activity = getActivity();
                            Intent target = IntentUtils.newIntent(
                                    activity,
                                    "com.fenvolin.payment.ACTION_AUTHENTICATED",
                                    PickBankCardActivity.class);
                            target.putExtra("uid", uid);
                            target.putExtra("buyerId", buyerId);
                            target.putExtra("uss", uss);
                            startActivityForResult(target,
                                    1001);
                        }
                    });
            dialog.show();
        }
    }

    /**
     * 显示对应步骤的提示
     */
    private void showPrompt(final int promptMessage) {
        // The prompt and field play the exit animation and the field is hidden. The new text and
        // the hidden field then play the enter animation, and the field becomes visible again when
        // that animation ends. When wrongPrompt is visible, its exit animation is replaced at once
        // by the enter animation.
        modifyPrompt.startAnimation(exitAnimation);
        passwordInput.setVisibility(View.GONE);
        passwordInput.startAnimation(exitAnimation);
        if (wrongPrompt.getVisibility() == View.VISIBLE) {
            wrongPrompt.startAnimation(exitAnimation);
            wrongPrompt.startAnimation(enterAnimation);
        }
        modifyPrompt.setText(promptMessage);
        modifyPrompt.startAnimation(enterAnimation);
        hiddenPasswordInput.startAnimation(enterAnimation);
        // The listener is set again on every call because the one enterAnimation instance is
        // shared by every view started above.
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                passwordInput.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each request is cancelled only if it was started.
        if (verifyRequest != null) {
            verifyRequest.cancel();
        }
        if (modifyRequest != null) {
            modifyRequest.cancel();
        }
    }

    @Override
    public boolean isInterceptEnabled() {
        // When the keypad is showing, it is hidden and true is returned; otherwise the decision
        // falls to BaseFragment.
        if (keyBoardView != null && keyBoardView.isKeyboardShown()) {
            keyBoardView.hide();
            return true;
        }
        return super.isInterceptEnabled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // As in the password menu, handleExitResult runs only for an OK result with data, and a
        // true return skips everything else. Only request code 1001, the forgotten-password
        // picker, then finishes with RESULT_OK.
        if (resultCode != android.app.Activity.RESULT_OK || data == null
                || !handleExitResult(data)) {
            if (requestCode == 1001
                    && resultCode == Activity.RESULT_OK) {
                finishWithResult();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
