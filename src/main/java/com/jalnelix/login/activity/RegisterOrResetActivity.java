/*
 * Drives a phone-number page that, depending on the jump_type extra, sets a login password, binds
 * a phone number or completes an SMS-code login. onCreate reads the intent, inflates a layout,
 * wires and themes the views, and starts a 60-second resend countdown. Submit builds a login
 * request, and RequestDispatcher reports back through LoginCallback. Failures go through
 * handleSubmitFailure, which chooses by status code among a toast, a captcha dialog, a
 * risky-verification dialog and a relaunch of the login flow; verifyTicket carries the captcha
 * session between those calls. Success saves user info, tokens and cookies, runs the processors
 * registered on WdLogin, broadcasts the result and closes the page.
 */
package com.jalnelix.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.login.R;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.request.BaseLoginRequest;
import com.jalnelix.login.request.RequestDispatcher;
import com.jalnelix.login.request.builder.CaptchaLoginRequest;
import com.jalnelix.login.request.builder.JumpLoginRequest;
import com.jalnelix.login.request.builder.MsgCodeLoginRequest;
import com.jalnelix.login.request.builder.SessionLoginRequest;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.model.ClientInfo;
import com.jalnelix.login.model.response.CaptchaImgResponse;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.storage.CookieHelper;
import com.jalnelix.login.storage.LoginHelper;
import com.jalnelix.login.storage.PrefStore;
import com.jalnelix.login.storage.ThemeAttrs;
import com.jalnelix.login.storage.TokenStore;
import com.jalnelix.login.view.LoadingDialog;
import com.jalnelix.vap.android.Status;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick serves the submit, back, resend and eye views; the two input fields also point here,
 * but no branch matches their ids, so their clicks do nothing.
 */
public class RegisterOrResetActivity extends WdLoginBaseActivity
        implements View.OnClickListener {

    private TextView phoneNumberView;
    private TextView tipMsgView;
    private TextView countryCodeView;
    private EditText passwordInput;
    private Button submitButton;
    private EditText msgCodeInput;
    private RelativeLayout passwordContainer;
    private RelativeLayout phoneContainer;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver finishReceiver;
    private ImageView eyeIcon;
    private RelativeLayout toolbarContainer;
    private LinearLayout parentContainer;
    private TextView toolbarTitle;
    private ImageView toolbarBack;
    /**
     * Selects the page mode. 3 binds a phone, 4 is a code-only login sent through submitReset, and
     * any other value sets a password; 2 also adds a success toast.
     */
    private int jumpType;
    private String countryCode;
    private String phoneNumber;
    /**
     * Request code from the caller. With -1 no activity result is set on success, and the
     * finish-all helper runs instead.
     */
    private int requestCode = -1;
    /**
     * Captcha session taken from the message of a 30000/30001 failure. It is sent with later
     * requests and used to fetch the captcha image.
     */
    private String verifyTicket;
    /**
     * Copied from WdLogin.loginType rather than the intent. It is sent as req_code in the
     * broadcasts and is separate from requestCode, which setResult uses.
     */
    private long requestId = -1;
    private boolean passwordVisible = false;
    /**
     * Password passed in the intent; submitReset sends this value, not the text in passwordInput.
     */
    private String password;
    private boolean forceReset = false;
    private LoadingDialog loadingDialog;
    private WdLogin wdLogin = WdLogin.getInstance();
    /**
     * Holds 101 after submitRegister and 102 after sendCode. The captcha dialog reads it to choose
     * which request to repeat with the typed answer.
     */
    private int requestType;
    /**
     * Colours of the resend label. applyStyles may replace both with theme values, and the
     * countdown applies one of them on every tick.
     */
    private int textColor = 0xff000000;
    private int unableTextColor = 0xff000000;
    private int countdownSeconds = 60;
    // 每秒刷新一次重新发送的倒计时
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the current value and then decrements it. Starting from 60, the
            // ticks show 60s down to 1s. On the tick that shows 0s the value drops to -1, and the
            // label is at once replaced by the clickable resend text, about 60 seconds after the
            // start.
            tipMsgView.setText("重新发送（" + countdownSeconds + "s）");
            countdownSeconds--;
            if (countdownSeconds < 0) {
                tipMsgView.setText("重新发送");
                tipMsgView.setTextColor(textColor);
                tipMsgView.setClickable(true);
            } else {
                tipMsgView.setTextColor(unableTextColor);
                tipMsgView.setClickable(false);
                // Each tick schedules the next one. A second chain started without removeMessages
                // would make the number fall twice per second.
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    static {
        // 永不执行, 仅保留对 Predicate 的引用
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    //-----------------------------   生命周期    --------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The content view must be set before initViews looks up views, and
        // initIntentData must fill jumpType and the phone fields that initViews reads. Listeners
        // and styles both need the view fields.
        initLayout();
        initIntentData();
        initViews();
        initBroadcast();
        bindListeners();
        applyStyles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped and the handler is nulled. sendCode's success callback checks
        // for null, so a late response does not restart the countdown on a destroyed page.
        countdownHandler.removeMessages(0);
        countdownHandler = null;
        broadcastManager.unregisterReceiver(finishReceiver);
    }


    // 注册本地广播, 收到 action_finish_all_pages 时关闭页面
    private void initBroadcast() {
        broadcastManager = LocalBroadcastManager.getInstance(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("wd_action_we_chat_login");
        filter.addAction("action_finish_all_pages");
        finishReceiver = new FinishAllReceiver();
        broadcastManager.registerReceiver(finishReceiver, filter);
    }

    private void sendCode(String picCode) {
        // Marks the code request as the one a captcha dialog should repeat.
        requestType = 102;
        // An empty ticket or answer is sent as an empty string, and risky is true only when both
        // are present. A resend tap passes "" and sends risky false; a captcha submit after a
        // 30000 failure sends both values and true.
        BaseLoginRequest netRequest = CaptchaLoginRequest.builder()
                .setGoal(jumpType)
                .setCountryCode(countryCode)
                .setPhoneNumber(phoneNumber)
                .setContext(this)
                .setCaptchaSession(TextUtils.isEmpty(verifyTicket) ? "" : verifyTicket)
                .setCaptchaAnswer(TextUtils.isEmpty(picCode) ? "" : picCode)
                .setRisky(!TextUtils.isEmpty(verifyTicket) && !TextUtils.isEmpty(picCode))
                .build();

        RequestDispatcher.execute(netRequest, new LoginCallback() {
                    @Override
                    public void onSuccess(Object successState) {
                        if (countdownHandler == null) {
                            return;
                        }
                        // Restarts the countdown at 60 after removing any pending tick, so only
                        // one chain runs.
                        countdownHandler.removeMessages(0);
                        countdownSeconds = 60;
                        countdownHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFailure(Status failStatus) {
                        // A code request shows no loading dialog, so the failure goes straight to
                        // the shared handler.
                        handleSubmitFailure(failStatus);
                    }
                });
    }

    //-----------------------------   业务方法    --------------------------------

    private void initLayout() {
        int layoutID;
        // Reads jump_type with default -1, while initIntentData uses default 1. With no extra, the
        // tertiary layout is chosen and jumpType becomes 1. A layout id of -1 from WdLogin falls
        // back to the bundled layout.
        if (getIntent().getIntExtra("jump_type", -1) == 1) {
            layoutID = wdLogin.secondaryLayoutId;
        }
        else {
            layoutID = wdLogin.tertiaryLayoutId;
        }
        //自定义layoutid
        if (layoutID != -1) {
            setContentView(layoutID);
        }
        //默认layoutid
        else {
            setContentView(R.layout.vd_login_activity_register_or_reset);
        }
    }

    private void applyStyles() {
        // Each entry in a component's list is a map matched by an if/else chain. A map holding
        // several keys applies only the first key that matches, and later entries override earlier
        // ones for the same view.
        List<HashMap<String, Integer>> submitList = ThemeAttrs.attrsByComponent.get("login");
        List<HashMap<String, Integer>> toolbarList = ThemeAttrs.attrsByComponent.get("toolbar");
        List<HashMap<String, Integer>> msgList = ThemeAttrs.attrsByComponent.get("msg");
        List<HashMap<String, Integer>> appList = ThemeAttrs.attrsByComponent.get("app");
        int submitListSize = ThemeAttrs.attrsByComponent.get("login").size();
        int toolbarListSize = ThemeAttrs.attrsByComponent.get("toolbar").size();
        int msgListSize = ThemeAttrs.attrsByComponent.get("msg").size();
        int appListSize = ThemeAttrs.attrsByComponent.get("app").size();

        if (submitListSize > 0) {
            for (int i = 0; i < submitListSize; i++) {
                if (submitList.get(i).containsKey("backgroundColor")) {
                    submitButton.setBackgroundColor(getResources().getColor(submitList.get(i)
                            .get("backgroundColor")));
                } else if (submitList.get(i).containsKey("textColor")) {
                    submitButton.setTextColor(getResources().getColor(submitList.get(i).get
                            ("textColor")));
                } else if (submitList.get(i).containsKey("background")) {
                    submitButton.setBackgroundDrawable(getResources().getDrawable(submitList.get(i)
                            .get("background")));
                }
            }
        }

        if (toolbarListSize > 0) {
            for (int i = 0; i < toolbarListSize; i++) {
                if (toolbarList.get(i).containsKey("backgroundColor")) {
                    toolbarContainer.setBackgroundColor(getResources().getColor(toolbarList.get
                            (i).get("backgroundColor")));
                    toolbarBack.setBackgroundColor(getResources().getColor(toolbarList.get(i).get
                            ("backgroundColor")));
                } else if (toolbarList.get(i).containsKey("textColor")) {
                    toolbarTitle.setTextColor(getResources().getColor(toolbarList.get(i).get
                            ("textColor")));
                } else if (toolbarList.get(i).containsKey("background")) {
                    toolbarContainer.setBackgroundDrawable(getResources().getDrawable(toolbarList
                            .get(i).get("background")));
                }
            }
        }
        if (msgListSize > 0) {
            for (int i = 0; i < msgListSize; i++) {
                if (msgList.get(i).containsKey("textColor")) {
                    // The message colours are also kept in fields because the countdown sets the
                    // label colour on every tick. The first tick is dispatched after onCreate
                    // returns, so these values are already in place.
                    textColor = getResources().getColor(msgList.
                            get(i).get("textColor"));
                    tipMsgView.setTextColor(textColor);
                } else if (msgList.get(i).containsKey("unableTextColor")) {
                    unableTextColor = getResources().getColor(msgList.
                            get(i).get("unableTextColor"));
                }
            }
        }

        if (appListSize > 0) {
            for (int i = 0; i < appListSize; i++) {
                if (appList.get(i).containsKey("backgroundColor")) {
                    // Only backgroundColor is read for the app component; other keys in its maps
                    // are ignored.
                    parentContainer.setBackgroundColor(getResources().getColor(appList.get(i)
                            .get("backgroundColor")));
                }
            }
        }
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
        toolbarBack.setOnClickListener(this);
        tipMsgView.setOnClickListener(this);
        msgCodeInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        eyeIcon.setOnClickListener(this);

        // The submit button follows whether the password is empty. In modes 3 and 4 the password
        // field is hidden, and the code watcher below drives the button instead.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    submitButton.setEnabled(true);
                } else if (s.length() == 0) {
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        msgCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only modes 3 and 4 let the code field change the button; an empty code dims it
                // to 30% alpha.
                if (s.length() > 0 && (jumpType == 3 || jumpType == 4)) {
                    submitButton.setAlpha(1);
                    submitButton.setEnabled(true);
                } else if (s.length() == 0 && (jumpType == 3 || jumpType == 4)) {
                    submitButton.setAlpha(0.3f);
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        msgCodeInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records the press and returns false, so the field still gets its normal focus
                // and cursor handling.
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        trackClick("setpsw_pin", "点击验证码输入框");
                    }
                }
                return false;
            }
        });

        // Also returns false. It records the same event id and text as the code field.
        passwordInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        trackClick("setpsw_pin", "点击验证码输入框");
                    }
                }
                return false;
            }
        });
    }

    private void initViews() {
        this.msgCodeInput = (EditText) findViewById(R.id.msg_code);
        this.passwordContainer = (RelativeLayout) findViewById(R.id.input_password_container);
        this.phoneContainer = (RelativeLayout) findViewById(R.id.phone_number_container);
        this.phoneNumberView = (TextView) findViewById(R.id.phone_number);
        this.countryCodeView = (TextView) findViewById(R.id.tag_country_code);
        this.passwordInput = (EditText) findViewById(R.id.password);
        this.submitButton = (Button) findViewById(R.id.submit);
        this.eyeIcon = (ImageView) findViewById(R.id.eye);
        this.toolbarContainer = (RelativeLayout) findViewById(R.id.tool_bar_title_container);
        this.parentContainer = (LinearLayout) findViewById(R.id.parent_container);
        this.toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        this.toolbarBack = (ImageView) findViewById(R.id.tool_bar_back);
        this.tipMsgView = (TextView) findViewById(R.id.tip_msg);

        // The toolbar title and the visible containers both follow the mode. Mode 4 additionally
        // relabels submit as a login button.
        if (jumpType == 3) {
            toolbarTitle.setText("绑定手机号");
        } else if (jumpType == 4) {
            toolbarTitle.setText("输入验证码");
        } else {
            toolbarTitle.setText("设置登录密码");
        }

        //绑定手机号, 不显示密码输入框部分
        if (jumpType == 3) {
            phoneContainer.setVisibility(View.VISIBLE);
            passwordContainer.setVisibility(View.GONE);
            phoneNumberView.setText(phoneNumber);
            countryCodeView.setText(countryCode);
        }
        //不需要设置密码
        else if (jumpType == 4) {
            phoneContainer.setVisibility(View.VISIBLE);
            phoneNumberView.setText(phoneNumber);
            countryCodeView.setText(countryCode);
            passwordContainer.setVisibility(View.GONE);
            submitButton.setText("登录");
        } else { // 设置密码
            phoneContainer.setVisibility(View.GONE);
            passwordContainer.setVisibility(View.VISIBLE);
        }

        // The countdown starts as soon as the page opens, which keeps resend unclickable for about
        // 60 seconds. Submit stays disabled until a text watcher enables it.
        countdownSeconds = 60;
        countdownHandler.sendEmptyMessage(0);
        submitButton.setEnabled(false);
        // isFrequently switches the opening toast from the sent-to notice to the msg extra.
        if (getIntent().getBooleanExtra("isFrequently", false)) {
            //send msg too frequently, toast the error message
            LoginHelper.showToast(this, getIntent().getStringExtra("msg"));
        } else {
            LoginHelper.showToast(this, "验证码已发送到: " + phoneNumber);
        }
    }

    private void initIntentData() {
        // Missing extras leave countryCode, phoneNumber and password null, requestCode at -1 and
        // forceReset false.
        jumpType = getIntent().getIntExtra("jump_type", 1);
        countryCode = getIntent().getStringExtra("code");
        phoneNumber = getIntent().getStringExtra("number");
        requestCode = getIntent().getIntExtra("req_code", -1);
        requestId = WdLogin.getInstance().loginType;
        forceReset = getIntent().getBooleanExtra("force_to_reset", false);
        password = getIntent().getStringExtra("password");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //完成
        if (id == R.id.submit) {
            // Mode 4 has no password field, so it goes to submitReset. Every other mode goes
            // through submitRegister with no captcha answer.
            trackClick("setpsw_finish", "点击完成按钮");
            if (jumpType == 4) {
                submitReset();
            }
            else {
                submitRegister("");
            }
        }
        //返回
        else if (id == R.id.tool_bar_back) {
            finish();
        }
        //重新发送
        else if (id == R.id.tip_msg) {
            // Resend carries no captcha answer; if a captcha is demanded, it comes back as a
            // failure that opens the dialog.
            trackClick("setpsw_resend", "点击重新发送按钮");
            //重新获取验证码
            sendCode("");
        }
        //眼睛icon
        else if (id == R.id.eye) {
            trackClick("eye", "点击'明文/密文切换'按钮");
            togglePasswordVisibility();
        }
    }

    // 校验密码后提交短信验证码
    private void submitReset() {

        // In mode 4 the password container is gone, so this check passes. The password sent is the
        // intent value, and the request is always marked risky.
        if (!validatePassword()) {
            return;
        }
        showLoadingDialog();
        BaseLoginRequest netRequest = MsgCodeLoginRequest.builder()
                .setContext(this)
                .setCountryCode(countryCode)
                .setPhoneNumber(phoneNumber)
                .setPassword(password)
                .setCaptchaSession(TextUtils.isEmpty(verifyTicket) ? "" : verifyTicket)
                .setMsgCode(msgCodeInput.getText().toString().trim())
                .setRisky(true)
                .build();

        RequestDispatcher.execute(netRequest, new LoginCallback() {
            @Override
            public void onSuccess(Object successState) {
                onSubmitSuccess(successState);
            }

            @Override
            public void onFailure(Status failStatus) {
                // On failure the dialog closes first, then the status is broadcast, then the code
                // is handled.
                dismissLoadingDialog();
                broadcastFailure(failStatus);
                handleSubmitFailure(failStatus);
            }
        });
    }

    private void onSubmitSuccess(Object successState) {
        // The success object is cast to LoginResponse. User info, tokens and cookies are written
        // before the processors, broadcasts and result run, and the loading dialog closes last.
        LoginResponse loginResponse = (LoginResponse) successState;
        saveUserInfo(loginResponse);
        saveTokens(loginResponse);
        saveCookies(loginResponse);
        runSuccessProcessors(loginResponse);
        broadcastSuccess(loginResponse);
        setResultAndFinish(loginResponse);
        dismissLoadingDialog();
    }

    private void togglePasswordVisibility() {
        // The flag is read before it flips. It starts false, so the first tap shows the text and
        // the next tap masks it.
        if (!passwordVisible) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeIcon.setImageDrawable(getResources().getDrawable(R.drawable.eye_icon_show));
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyeIcon.setImageDrawable(getResources().getDrawable(R.drawable.eye_icon_hide));
        }
        passwordVisible = !passwordVisible;
    }

    private void trackClick(String eventId, String description) {
        // A tracking exception is printed and swallowed, so click handling continues.
        try {
            Map<String, String> properties = new HashMap<>();
            properties.put("description", description);
            WDUT.commitClickEvent(eventId, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //需要验证密码和验证码
    private void submitRegister(String picCode) {

        // Lets a captcha dialog raised by this request route its submit back to submitRegister.
        requestType = 101;
        // The password check runs first; if it fails, its toast shows and short-circuiting skips
        // the code check.
        if (!validatePassword() || !validateCode()) {
            return;
        }

        showLoadingDialog();
        // The code is sent untrimmed, unlike the trimmed code in submitReset. The session extra
        // from the intent is passed along as given.
        String code = msgCodeInput.getText().toString();
        String password_str = passwordInput.getText().toString();

        BaseLoginRequest netRequest = JumpLoginRequest.builder()
                .setContext(this)
                .setJumpType(jumpType)
                .setCountryCode(countryCode)
                .setPhoneNumber(phoneNumber)
                .setSmsCode(code)
                .setCaptchaSession(TextUtils.isEmpty(verifyTicket) ? "" : verifyTicket)
                .setCaptchaAnswer(TextUtils.isEmpty(picCode) ? "" : picCode)
                .setRisky(!TextUtils.isEmpty(verifyTicket) && !TextUtils.isEmpty(picCode))
                .setSession(getIntent().getStringExtra("session"))
                .setPassword(password_str)
                .build();

        RequestDispatcher.execute(netRequest, new LoginCallback() {
            @Override
            public void onSuccess(Object successState) {
                // Only the password-setting mode 2 gets a toast before the shared success path.
                if (jumpType == 2) {
                    LoginHelper.showToast(RegisterOrResetActivity.this, "密码设置成功");
                }
                onSubmitSuccess(successState);
            }

            @Override
            public void onFailure(Status failStatus) {
                // Here the dialog is dismissed last, after the status has been broadcast and
                // handled.
                broadcastFailure(failStatus);
                handleSubmitFailure(failStatus);
                dismissLoadingDialog();
            }
        });
    }

    // 存储用户信息
    private void saveUserInfo(LoginResponse loginResponse) {
        String code = loginResponse.user.code;
        String phone = loginResponse.user.phone;
        // Both values are saved or neither is; an empty code or phone skips storage.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            return;
        }
        PrefStore.saveValue(this, "user_phone_code", code);
        PrefStore.saveValue(this, "user_phone_number", phone);
    }

    private boolean validateCode() {
        boolean isValidate = true;
        // Only emptiness is checked, so a code made of spaces passes.
        if (msgCodeInput.getText().toString().length() <= 0) {
            LoginHelper.showToast(this, "请输入验证码!");
            isValidate = false;
        }
        return isValidate;
    }

    private void handleSubmitFailure(final Status failStatus) {
        // Codes are tested in order, so the specific codes win over the range. For example, 30001
        // opens the captcha dialog, 30002 a resend dialog and 30004 a toast; 30005 falls in the
        // open 30000-40000 range and opens the risky dialog, while 40000 ends in a plain toast.
        int bizCode = failStatus.getCode();
        if (bizCode == 21006) {
            // 21006 relaunches the login flow with fast login turned on, reusing requestCode and
            // requestId, before the finish helper runs.
            WdLogin.getInstance().fastLoginEnabled = true;
            WdLogin.getInstance().launchLogin(this, requestCode, requestId);
            LoginHelper.sendFinishAllPagesWithoutMain(this);
        } else if (bizCode == 30000 || bizCode == 30001) {
            //弹出图形验证码对话框
            verifyTicket = failStatus.getMessage();
            showCaptchaDialog(failStatus);
            LoginHelper.showToast(this, getErrorMessage(failStatus.getDescription()));
        } else if (bizCode == 30004) {
            LoginHelper.showToast(this, getErrorMessage(failStatus.getDescription()));
        } else if (bizCode == 30002) {
            //重新接收验证码
            showCodeDialog(failStatus);
        } else if (bizCode == 23) {
            LoginHelper.showToast(this, "服务器开小差!");
        } else if (bizCode > 30000 && bizCode < 40000) {
            showRiskyDialog(failStatus);
        } else {
            LoginHelper.showToast(this, getErrorMessage(failStatus.getDescription()));
        }
        // Whatever the branch, submit is disabled for 2000 ms and then re-enabled regardless of
        // the input contents, which blocks rapid repeat taps.
        submitButton.setEnabled(false);
        submitButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                submitButton.setEnabled(true);
            }
        }, 2000);
    }

    private String getErrorMessage(String description) {
        // An empty or null description is replaced by a generic retry message.
        if (TextUtils.isEmpty(description)) {
            return "系统开小差，请稍后重试";
        } else {
            return description;
        }
    }

    private void showRiskyDialog(final Status failStatus) {
        // The dialog's button leads to the web verification page for this status.
        RiskyDialog dialog = new RiskyDialog(this, R.style.risky_dialog)
                .setMessage(getErrorMessage(failStatus.getDescription()))
                .setResetText("身份验证");
        dialog.setListener(new RiskyDialog.RiskyDialogListener() {
            @Override
            public void onReset() {
                openVerifyWebPage(failStatus);
            }
        });
        dialog.show();
    }

    private void openVerifyWebPage(final Status failStatus) {
        // A one-element array lets the callback append to the URL. An empty securityUrl falls back
        // to the built-in default.
        final String[] url = {TextUtils.isEmpty(WdLogin.getInstance().securityUrl) ? "https://sso" +
                ".example/login/verify.php" : WdLogin.getInstance().securityUrl };
        WDUT.getUDID(this, new WDUT.UdidCallback() {
            @Override
            public void onResult(String cuid) {
                ClientInfo clientInfo = LoginHelper.buildClientInfo(RegisterOrResetActivity.this);
                // Values are appended as given: appid A, cuid C and sub code S yield
                // base?appid=A&cuid=C&status_code=S. The page opens only after the UDID callback
                // returns.
                url[0] += "?appid=" + clientInfo.appid;
                url[0] += "&cuid=" + cuid;
                url[0] += "&status_code=" + failStatus.getSubCode();

                Intent intent = new Intent(RegisterOrResetActivity.this,
                        WdLoginWebViewActivity.class);
                intent.putExtra("isRisky", true);
                intent.putExtra("url", url[0]);
                startActivity(intent);
            }
        });
    }

    private void showCodeDialog(final Status failStatus) {
        // Offers to request a new SMS code after a 30002 failure.
        RiskyDialog dialog = new RiskyDialog(this,
                R.style.risky_dialog).setMessage(getErrorMessage(failStatus.getDescription()))
                .setResetText("接收验证码");
        dialog.setListener(new RiskyDialog.RiskyDialogListener() {
            @Override
            public void onReset() {
                //重新获取验证码(验证过了失败再次获取)
                sendCode("");
            }
        });
        dialog.show();
    }

    /**
     * A failure shows the error placeholder through onComplete. Any code but 22030 also goes back
     * through handleSubmitFailure, which may open another dialog. A null callback is allowed.
     */
    private void fetchCaptcha(final com.jalnelix.login.callback.LoginCallback callback) {
        // Sends verifyTicket as the session id. The image arrives base64-encoded and is decoded to
        // raw bytes for the dialog.
        BaseLoginRequest request = SessionLoginRequest.builder()
                .setSessionId(verifyTicket)
                .build();
        RequestDispatcher.execute(request, new LoginCallback() {
            @Override
            public void onSuccess(Object successState) {
                CaptchaImgResponse response = (CaptchaImgResponse) successState;
                byte[] decodeData = Base64.decode(response.imgByte, Base64.DEFAULT);

                if (callback != null) {
                    callback.onResult(decodeData);
                }
            }

            @Override
            public void onFailure(Status failStatus) {
                dismissLoadingDialog();
                if (callback != null) {
                    callback.onComplete();
                }
                if (failStatus.getCode() != 22030) {
                    handleSubmitFailure(failStatus);
                }
            }
        });
    }

    private void showCaptchaDialog(final Status failStatus) {
        // The error placeholder is encoded to PNG bytes once per dialog, so setPicSource takes
        // bytes both for a fetched image and for a failure.
        Bitmap failBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.pic_loading_error);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        failBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        final byte[] errorRes = baos.toByteArray();

        final CaptchaDialog dialog = new CaptchaDialog(this, R.style.risky_dialog).setMessage
                (getErrorMessage(failStatus.getDescription()));
        dialog.setListener(new CaptchaDialog.CaptchaListener() {
            @Override
            public void onSubmit(String code) {
                // Submitting dismisses the dialog and repeats the request marked by requestType
                // with the typed answer. Any other requestType value does nothing.
                dialog.dismiss();
                if (requestType == 101) {
                    submitRegister(code);
                } else if (requestType == 102) {
                    sendCode(code);
                }
            }

            @Override
            public void onRefresh() {
                // Refresh fetches a new image for the same ticket.
                fetchCaptcha(new com.jalnelix.login.callback.LoginCallback() {
                    @Override
                    public void onResult(byte[] res) {
                        dialog.setPicSource(res);
                    }

                    @Override
                    public void onComplete() {
                        dialog.setPicSource(errorRes);
                    }
                });
            }
        });
        dialog.show();

        // The first image is fetched right after the dialog is shown, and it fills in when the
        // response arrives.
        fetchCaptcha(new com.jalnelix.login.callback.LoginCallback() {
            @Override
            public void onResult(byte[] res) {
                dialog.setPicSource(res);
            }

            @Override
            public void onComplete() {
                dialog.setPicSource(errorRes);
            }
        });
    }

    private boolean validatePassword() {
        boolean isValidate = true;
        // The check is skipped when the password container is gone, as in modes 3 and 4. The
        // trimmed length must be 6 to 16: "abc" gets the length toast, 16 characters pass and 17
        // fail.
        if (passwordContainer.getVisibility() != View.GONE) {
            String password_str = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(password_str)) {
                LoginHelper.showToast(this, "密码不能为空!");
                isValidate = false;
            } else if (password_str.length() < 6 || password_str.length() > 16) {
                LoginHelper.showToast(this, "密码的有效长度是6-16个字符!!");
                isValidate = false;
            }
        }
        return isValidate;
    }

    //发送登录失败的广播, 状态放进Intent
    private void broadcastFailure(Status status) {
        // Restricted to this app's package. Code 2 marks failure, and the Status travels in a
        // Bundle as a Serializable.
        Intent intent = new Intent("login_or_register_finish");
        intent.setPackage(getPackageName());
        intent.putExtra("code", 2);
        intent.putExtra("req_code", requestId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("status", status);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    //发送登录成功的广播, 结果放进Intent
    private void broadcastSuccess(LoginResponse loginResponse) {
        Intent intent = new Intent("login_or_register_finish");
        intent.setPackage(getPackageName());
        intent.putExtra("code", 1);
        intent.putExtra("req_code", requestId);
        // Code 1 marks success. The response is cast to Parcelable to fit into the extra.
        intent.putExtra("login_response", (Parcelable) loginResponse);

        // The caller's param extra is copied back in the form it arrived in, chosen by param_type:
        // "serializable", or any other non-empty value as Parcelable.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("param_type"))) {
            if (getIntent().getStringExtra("param_type").equals("serializable")) {
                intent.putExtra("param", getIntent().getSerializableExtra("param"));
            } else {
                intent.putExtra("param", (Parcelable) getIntent().getParcelableExtra("param"));
            }
        }

        sendBroadcast(intent);

        // queryParams comes from the base activity; a redirect entry adds a second broadcast after
        // the result broadcast.
        if (queryParams != null && queryParams.get("redirect") != null) {
            String redirect = queryParams.get("redirect");

            if (redirect != null) {
                Intent returnIntent = new Intent("common_redirect");
                returnIntent.setPackage(getPackageName());
                returnIntent.putExtra("redirect", redirect);
                sendBroadcast(returnIntent);
            }
        }
    }


    private void setResultAndFinish(Parcelable loginResponse) {
        // With no caller request code no result is set, and the finish-all helper runs instead.
        // Otherwise the response and param are returned with RESULT_OK, and this page finishes.
        if (requestCode == -1) {
            LoginHelper.sendFinishAllPages(this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("login_response", loginResponse);


            if (!TextUtils.isEmpty(getIntent().getStringExtra("param_type"))) {
                if (getIntent().getStringExtra("param_type").equals("serializable")) {
                    intent.putExtra("param", getIntent().getSerializableExtra("param"));
                } else {
                    intent.putExtra("param", (Parcelable) getIntent().getParcelableExtra("param"));
                }
            }
            intent.putExtra("code", 1);
            intent.putExtra("req_code", requestCode);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    //保存token
    private void saveTokens(LoginResponse loginResponse) {
        // Both tokens are stored exactly as the response holds them.
        String refresh_token = loginResponse.refreshToken;
        String access_token = loginResponse.token;
        TokenStore.saveRefreshToken(this, refresh_token);
        TokenStore.saveAccessToken(this, access_token);
    }

    //保存Cookie
    private void saveCookies(LoginResponse loginResponse) {
        CookieHelper.saveUserCookies(this, loginResponse.cookie);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A dialog still open when the page stops is closed. Later callbacks that call dismiss
        // then do nothing, because the field is null.
        dismissLoadingDialog();
    }

    private void runSuccessProcessors(LoginResponse loginResponse) {
        // Processors run in list order, then every user-info adapter, each receiving the same
        // response.
        int postSuccessProcessorSize = wdLogin.postLoginProcessors.size();
        for (int i = 0; i < postSuccessProcessorSize; i++) {
            wdLogin.postLoginProcessors.get(i).onSuccess(loginResponse);
        }

        for (com.jalnelix.login.callback.LoginCallback userInfoAdapter : WdLogin.getInstance().userInfoAdapters) {
            userInfoAdapter.onLoginSuccess(loginResponse);
        }
    }

    private void showLoadingDialog() {
        // Only one dialog is held at a time; a call while it exists does nothing.
        // dismissLoadingDialog clears the field, so the next submit creates a new dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.showMessage("正在提交，请稍候");
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    //监听广播, 收到 finishAllPage 时关闭页面
    private class FinishAllReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only action_finish_all_pages closes the page; other actions in the filter are
            // ignored here.
            if (intent.getAction().equals("action_finish_all_pages")) {
                finish();
            }
        }
    }
}
