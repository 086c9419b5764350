/*
 * Collects a country code and phone number for registration, password reset or phone binding,
 * chosen by the jump_type extra, then asks the server to send an SMS code and, on success, opens
 * the next screen with that number. onCreate runs its setup in a fixed order: layout, intent
 * extras, views, broadcast receiver, listeners and theme. A failed SMS request is routed by its
 * status code to a toast, a picture captcha, a resend prompt, a reset-password prompt or an
 * identity verification page. A captcha answer reruns the same request together with the stored
 * captcha token. Results from the following screen are passed back to the caller, and a local
 * broadcast can close the page.
 */
package com.jalnelix.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.login.R;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.callback.LoginCallback;
import com.jalnelix.login.model.ClientInfo;
import com.jalnelix.login.model.response.CaptchaImgResponse;
import com.jalnelix.login.request.BaseLoginRequest;
import com.jalnelix.login.request.RequestDispatcher;
import com.jalnelix.login.request.builder.CaptchaLoginRequest;
import com.jalnelix.login.request.builder.SessionLoginRequest;
import com.jalnelix.login.storage.LoginHelper;
import com.jalnelix.login.storage.PrefStore;
import com.jalnelix.login.storage.ThemeAttrs;
import com.jalnelix.login.view.LoadingDialog;
import com.jalnelix.vap.android.Status;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @描述 输入手机号的页面
 * jumpType 1 注册 2 重置
 * <p/>
 */
public class InputMobileNumberActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * When true, the number is prefilled from stored preferences and locked, and the flag is
     * forwarded to the next screen.
     */
    private boolean forceReset = false;

    private Button nextButton;
    private TextView serviceButton;
    private RelativeLayout countryRegionContainer;
    private TextView countryText;
    private TextView countryCodeText;
    private EditText mobileInput;
    private ImageView toolbarBack;
    private RelativeLayout toolbarTitleContainer;
    private TextView toolbarTitle;
    private LinearLayout parentContainer;
    private LinearLayout serviceContainer;
    /**
     * Supplies the optional replacement layout id read in initLayout.
     */
    private WdLogin loginSdk = WdLogin.getInstance();
    /**
     * CountryCode2CountryName
     */
    private Map<String, String> countryNames;
    /**
     * Request code given by the caller, -1 by default; it is reused when starting the next screen
     * so that screen's result can be matched in onActivityResult and sent back.
     */
    private int requestCode;

    private LocalBroadcastManager localBroadcastManager;
    private FinishPagesReceiver finishReceiver;
    private LoadingDialog loadingDialog;
    private int jumpType;
    private String appName;

    /**
     * Set to 101 before each SMS request; the captcha dialog only resubmits while it holds that
     * value.
     */
    private int pendingRequestType;
    /**
     * Captcha session taken from a 30000 or 30001 failure; it is sent with later SMS requests and
     * used to fetch the captcha image, and it stays set once stored.
     */
    private String captchaToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view must exist before the view lookups, and the extras are
        // read before initViews because the title and prefill depend on jumpType and forceReset;
        // listeners and theme come after the views they touch.
        initLayout();
        readIntentExtras();
        initViews();
        initBroadcastReceiver();
        bindListeners();
        applyThemeConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBroadcastReceiver so the receiver does not outlive
        // the page.
        localBroadcastManager.unregisterReceiver(finishReceiver);
    }

    private void initBroadcastReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("wd_action_we_chat_login");
        filter.addAction("action_finish_all_pages");
        finishReceiver = new FinishPagesReceiver();
        // Both actions reach FinishPagesReceiver, but only the finish-all action closes the page.
        localBroadcastManager.registerReceiver(finishReceiver, filter);
    }

    private void initLayout() {
        int layoutID = loginSdk.quaternaryLayoutId;
        // -1 means no replacement layout was configured, so the bundled default is used.
        if (layoutID != -1) {
            setContentView(layoutID);
        } else {
            setContentView(R.layout.vd_login_activity_input_mobile);
        }
    }

    private void applyThemeConfig() {
        List<HashMap<String, Integer>> nextList = ThemeAttrs.attrsByComponent.get("login");
        List<HashMap<String, Integer>> toolbarList = ThemeAttrs.attrsByComponent.get("toolbar");
        List<HashMap<String, Integer>> serviceList = ThemeAttrs.attrsByComponent.get("service");
        List<HashMap<String, Integer>> appList = ThemeAttrs.attrsByComponent.get("app");

        // All four component keys must be present in attrsByComponent, because size() is called
        // directly on each lookup result.
        int nextListSize = ThemeAttrs.attrsByComponent.get("login").size();
        int toolbarListSize = ThemeAttrs.attrsByComponent.get("toolbar").size();
        int serviceListSize = ThemeAttrs.attrsByComponent.get("service").size();
        int appListSize = ThemeAttrs.attrsByComponent.get("app").size();
        //登录按钮相关的配置
        if (nextListSize > 0) {
            for (int i = 0; i < nextListSize; i++) {
                // Each map applies at most one setting, checked in the order backgroundColor,
                // textColor, background; a map holding both backgroundColor and textColor only
                // sets the background color. The values are resource ids.
                if (nextList.get(i).containsKey("backgroundColor")) {
                    nextButton.setBackgroundColor(getResources().getColor(nextList.get(i).get("backgroundColor")));
                }  else if (nextList.get(i).containsKey("textColor")) {
                    nextButton.setTextColor(getResources().getColor(nextList.get(i).get("textColor")));
                } else if (nextList.get(i).containsKey("background")) {
                    nextButton.setBackgroundDrawable(getResources().getDrawable(nextList.get(i).get("background")));
                }
            }
        }
        //toolbar区相关的配置
        if (toolbarListSize > 0) {
            for (int i = 0; i < toolbarListSize; i++) {
                if (toolbarList.get(i).containsKey("backgroundColor")) {
                    // A toolbar background color is applied to both the title container and the
                    // back image so they match.
                    toolbarTitleContainer.setBackgroundColor(getResources().getColor(toolbarList.get(i).get("backgroundColor")));
                    toolbarBack.setBackgroundColor(getResources().getColor(toolbarList.get(i).get("backgroundColor")));
                }  else if (toolbarList.get(i).containsKey("textColor")) {
                    toolbarTitle.setTextColor(getResources().getColor(toolbarList.get(i).get("textColor")));
                } else if (toolbarList.get(i).containsKey("background")) {
                    toolbarTitleContainer.setBackgroundDrawable(getResources().getDrawable(toolbarList.get(i).get("background")));
                }
            }
        }
        //service区相关的配置
        if (serviceListSize > 0) {
            for (int i = 0; i < serviceListSize; i++) {
                if (serviceList.get(i).containsKey("backgroundColor")) {
                    serviceButton.setBackgroundColor(getResources().getColor(serviceList.get(i).get("backgroundColor")));
                }  else if (serviceList.get(i).containsKey("textColor")) {
                    serviceButton.setTextColor(getResources().getColor(serviceList.get(i).get("textColor")));
                } else if (serviceList.get(i).containsKey("background")) {
                    serviceButton.setBackgroundDrawable(getResources().getDrawable(serviceList.get(i).get("background")));
                }
            }
        }
        //APP区相关的配置
        if (appListSize > 0) {
            for (int i = 0; i < appListSize; i++) {
                if (appList.get(i).containsKey("backgroundColor")) {
                    // Only backgroundColor is read for the app component; other keys are ignored.
                    parentContainer.setBackgroundColor(getResources().getColor(appList.get(i).get("backgroundColor")));
                }
            }
        }
    }

    private void bindListeners() {
        // All four clickable views share onClick, which dispatches on the view id.
        nextButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);
        toolbarBack.setOnClickListener(this);
        countryRegionContainer.setOnClickListener(this);

        mobileInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled whenever the field holds any text; the 11-digit check for +86
                // happens only on click.
                if (s.length() > 0) {
                    nextButton.setEnabled(true);
                } else if (s.length() == 0) {
                    nextButton.setEnabled(false);
                }
            }

            public void afterTextChanged(Editable s) {

            }
        });

        mobileInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (jumpType == 1) {
                            trackEvent("signin_phone", "点击注册手机号输入框");
                        } else if (jumpType == 2) {
                            trackEvent("forgetpsw_phone", "点击手机号输入框");
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch to the EditText, so focus and cursor placement
                // still work; the listener only records which flow's input was tapped.
                return false;
            }
        });
    }

    private void readIntentExtras() {
        // jump_type defaults to 1 (register); 2 is reset, and 3 binds a phone using the session
        // passed in the intent.
        jumpType = getIntent().getIntExtra("jump_type", 1);
        appName = getIntent().getStringExtra("app_name");
        requestCode = getIntent().getIntExtra("req_code", -1);
        forceReset = getIntent().getBooleanExtra("force_to_reset", false);
        // Starts empty and is filled lazily by loadCountryCodes on the first lookup.
        countryNames = new HashMap<>();
    }

    private void initViews() {
        nextButton = (Button) findViewById(R.id.next);
        serviceButton = (TextView) findViewById(R.id.service);
        countryRegionContainer = (RelativeLayout) findViewById(R.id.country_and_region);
        countryText = (TextView) findViewById(R.id.country);
        countryCodeText = (TextView) findViewById(R.id.code);
        mobileInput = (EditText) findViewById(R.id.mobile);
        toolbarTitleContainer = (RelativeLayout) findViewById(R.id.tool_bar_title_container);
        toolbarTitle = (TextView) findViewById(R.id.tool_bar_title);
        toolbarBack = (ImageView) findViewById(R.id.tool_bar_back);
        serviceContainer = (LinearLayout) findViewById(R.id.service_container);
        parentContainer = (LinearLayout) findViewById(R.id.parent_container);
        // Any jumpType other than 1 or 3, including 2, gets the generic title and hides the
        // service agreement link.
        if (jumpType == 1) {
            toolbarTitle.setText("注册");
        } else if (jumpType == 3) {
            toolbarTitle.setText("绑定手机号");
        } else {
            toolbarTitle.setText("输入手机号");
            serviceContainer.setVisibility(View.GONE);
        }
        // Starts disabled because the field is empty; the TextWatcher enables it later.
        nextButton.setEnabled(false);

        if (forceReset) {
            // The stored code is looked up in the country file; a code with no entry gives a null
            // country name.
            String countryCode = PrefStore.getValue(this, "user_phone_code");
            String phone = PrefStore.getValue(this, "user_phone_number");
            String countryName = getCountryName(countryCode);
            countryText.setText(countryName);
            countryCodeText.setText("+" + countryCode);
            mobileInput.setText(phone);
            countryText.setClickable(false);
            countryCodeText.setClickable(false);
            mobileInput.setClickable(false);
            // Enabled by hand because bindListeners, which attaches the TextWatcher, runs after
            // this method, so the setText above does not trigger it.
            nextButton.setEnabled(true);
        }
    }

    private String getCountryName(String countryCode) {
        // Loads on the first call; if loading produced nothing, every later call tries again.
        // Returns null for a code absent from the file.
        if (countryNames.isEmpty()) {
            loadCountryCodes();
        }
        return countryNames.get(countryCode);
    }

    private void loadCountryCodes() {
        InputStream inputStream = null;
        try {
            // A copy in the app files directory takes precedence over the bundled asset of the
            // same name.
            File file = new File(getFilesDir(), "zh_zero_code.txt");
            if (file.exists()) {
                inputStream = new FileInputStream(file);
            } else {
                inputStream = getAssets().open("zh_zero_code.txt");
            }
            String countryInfoStr = new String(PrefStore.readBytes(inputStream));
            if (!TextUtils.isEmpty(countryInfoStr)) {
                // Expects an array of objects with i (index letter), c (numeric code) and n
                // (country name); the map is keyed by the code as a string, so an entry with c 86
                // is stored under "86".
                JSONArray jsonArray = new JSONArray(countryInfoStr);
                //index这个很重要的参数是与index对应，也就是字母排序
                String indexString = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A bad entry is caught and printed here so the remaining entries still load.
                    try {
                        String tempString = jsonArray.getJSONObject(i).getString("i");
                        //对一字母对应的国家，进行处理
                        //如果不是相同的字母，也就是新的字母了，那么把创建一个类，并且把index这个字母设置在新的类中
                        if (!indexString.equalsIgnoreCase(tempString)) {
                            //把这个新的字母，赋值给indexString
                            indexString = tempString;
                            // Both branches store the same code-to-name entry; the index letter
                            // only affects the CountryInfo built locally.
                            SelectCountryActivity.CountryInfo countInfo = new SelectCountryActivity.CountryInfo();
                            countInfo.index = indexString;
                            //用jsonObject把国家对应的信息，暂时存储在countInfo中
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            countInfo.code = jsonObject.getInt("c");
                            countInfo.country = jsonObject.getString("n");
                            countryNames.put(Integer.toString(countInfo.code), countInfo.country);
                        } else {
                            SelectCountryActivity.CountryInfo countInfo = new SelectCountryActivity.CountryInfo();
                            countInfo.index = indexString;
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            countInfo.code = jsonObject.getInt("c");
                            countInfo.country = jsonObject.getString("n");
                            countryNames.put(Integer.toString(countInfo.code), countInfo.country);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // A missing asset or unparsable text is logged, leaving the map with whatever entries
            // were read before the error.
            Log.e("load category error", e.toString());
        } finally {
            // The stream is closed whichever source was opened, and a close failure is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Next sends the SMS request only after the +86 length check passes; the country row opens
        // SelectCountryActivity with request code 100, which onActivityResult handles.
        if (id == R.id.next) {
            if (jumpType == 1) {
                trackEvent("signin_next", "点击下一步按钮");
            } else if (jumpType == 2) {
                trackEvent("forgetpsw", "点击下一步按钮");
            }
            if (isPhoneNumberValid()) {
                // An empty string means no captcha answer, so this first request is sent without
                // the risky flag.
                requestSms("");
            } else {
                LoginHelper.showToast(this, "请输入11位手机号!");
            }
        } else if (id == R.id.service) {
            trackEvent("signin_usa", "点击用户服务协议按钮");
            openAgreement();
        } else if (id == R.id.tool_bar_back) {
            finish();
        } else if (id == R.id.country_and_region) {
            trackEvent("signin_area", "点击国家或区域选择按钮");
            Intent intent = new Intent(this, SelectCountryActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    private void trackEvent(String eventId, String description) {
        // Exceptions from analytics are printed and swallowed so tracking never interrupts the
        // click it belongs to.
        try {
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("description", description);
            WDUT.commitClickEvent(eventId, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToRegister(boolean isFrequently, String desc) {
        // Checks the number again because it is reached from both the success path and the 20012
        // path; isFrequently and desc carry the 20012 status onward and are false and empty on a
        // normal success.
        if (isPhoneNumberValid()) {
            Intent intent = new Intent(this, RegisterOrResetActivity.class);
            intent.putExtra("jump_type", jumpType);
            intent.putExtra("app_name", appName);
            // Drops the first character of the shown code, so "+86" becomes "86"; an empty code
            // text would make substring throw.
            intent.putExtra("code", countryCodeText.getText().toString().trim().substring(1, countryCodeText.getText().toString().trim().length()));
            intent.putExtra("number", mobileInput.getText().toString().trim());
            intent.putExtra("isFrequently", isFrequently);
            intent.putExtra("msg", desc);
            intent.putExtra("req_code", requestCode);
            intent.putExtra("force_to_reset",forceReset);
            if (jumpType == 3) {
                // Only the bind flow (3) forwards the caller's session.
                intent.putExtra("session", getIntent().getStringExtra("session"));
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("param_type"))) {
                // Any param_type other than serializable is treated as parcelable, and the payload
                // is passed on as that same kind.
                if (getIntent().getStringExtra("param_type").equals("serializable")) {
                    intent.putExtra("param_type", "serializable");
                    intent.putExtra("param", getIntent().getSerializableExtra("param"));
                } else {
                    intent.putExtra("param_type", "parcelable");
                    intent.putExtra("param", (Parcelable) getIntent().getParcelableExtra("param"));
                }
            }
            // Started for a result with the caller's requestCode, so an OK result lands in the
            // second branch of onActivityResult and closes this page too.
            startActivityForResult(intent, requestCode);
        } else {
            LoginHelper.showToast(this, "请输入11位手机号!");
        }
    }

    /**
     * 判断手机号是否有效，+86 时需为11位
     */
    private boolean isPhoneNumberValid() {
        // True for any code other than +86; for +86 the untrimmed number must be exactly 11
        // characters. Example: +86 with 10 digits gives false, while +1 with 10 digits gives true.
        return !countryCodeText.getText().toString().equals("+86") || countryCodeText.getText().toString().equals("+86") && mobileInput.getText().toString().length() == 11;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps the dialog from staying attached to a page that is no longer
        // visible.
        hideLoadingDialog();
    }

    private void showLoadingDialog() {
        // Creates and shows a dialog only when none exists, so repeated calls do not stack
        // dialogs; hideLoadingDialog clears the field so the next call makes a new one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.showMessage("正在提交，请稍候");
        }
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void requestSms(String picCode) {
        // 101: 当前是发送短信验证码的请求
        pendingRequestType = 101;
        showLoadingDialog();
        // Same first-character stripping as goToRegister, turning "+86" into "86".
        String phoneCode = countryCodeText.getText().toString().trim().substring(1, countryCodeText.getText().toString().trim().length());
        String phoneNumber = mobileInput.getText().toString().trim();
        // Captcha session and answer default to empty strings; risky is true only when a stored
        // token and an answer both exist, for example after a 30000 failure stored a token and the
        // user typed a code.
        BaseLoginRequest netRequest = CaptchaLoginRequest
                .builder()
                .setGoal(jumpType)
                .setCountryCode(phoneCode)
                .setPhoneNumber(phoneNumber)
                .setContext(this)
                .setCaptchaSession(TextUtils.isEmpty(captchaToken) ? "" : captchaToken)
                .setCaptchaAnswer(TextUtils.isEmpty(picCode) ? "" : picCode)
                .setRisky(!TextUtils.isEmpty(captchaToken) && !TextUtils.isEmpty(picCode))
                .build();

        RequestDispatcher.execute(netRequest, new com.jalnelix.login.callback3.LoginCallback() {
            @Override
            public void onSuccess(Object successState) {
                // Both callbacks dismiss the loading dialog before moving on.
                hideLoadingDialog();
                goToRegister(false, "");

            }

            @Override
            public void onFailure(Status failStatus) {
                hideLoadingDialog();
                handleRequestError(failStatus);
            }
        });

    }

    /**
     * 请求中断的error处理逻辑
     */
    private void handleRequestError(Status failStatus) {
        // The branches are tested in order, so the specific 300xx codes are matched before the
        // general 30000–40000 range.
        int bizCode = failStatus.getCode();
        // 20012 still proceeds to the next screen, with isFrequently true and the server
        // description attached.
        if (bizCode == 20012) {
            goToRegister(true, failStatus.getDescription());
        } else if (bizCode == 30000
                || bizCode == 30001) {
            // 需要图片验证码
            captchaToken = failStatus.getMessage();
            // For these statuses the message field carries the captcha session; it is stored just
            // above, before the image fetch that reads it.
            showCaptchaWithImage(failStatus);
            LoginHelper.showToast(this, getErrorMessage(failStatus.getDescription()));
        } else if (bizCode == 23) {
            LoginHelper.showToast(this, "服务器开小差!");
        } else if (bizCode == 30002) {
            showCaptchaDialog(failStatus);
        } else if (bizCode == 30003) {
            showResetPasswordDialog(failStatus);
        } else if (bizCode == 30004) {
            LoginHelper.showToast(this, getErrorMessage(failStatus.getDescription()));
        } else if (bizCode > 30000 && bizCode < 40000) {
            // 30001 through 30004 are tested earlier, so only codes from 30005 to 39999 reach
            // identity verification; for example 30010 opens it, while 40000 falls through to the
            // generic toast.
            showIdentityVerifyDialog(failStatus);
        } else {
            LoginHelper.showToast(this, getErrorMessage(failStatus.getDescription()));
        }
        // After every failure, whichever branch ran, Next is locked for 2000 ms so the request
        // cannot be retried at once.
        nextButton.setEnabled(false);
        nextButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                nextButton.setEnabled(true);
            }
        }, 2000);
    }

    private void showCaptchaDialog(Status failStatus) {
        // Shown for 30002; its button resends the SMS request with no captcha answer.
        final RiskyDialog dialog = new RiskyDialog(this, R.style.risky_dialog)
                .setMessage(getErrorMessage(failStatus.getDescription()))
                .setResetText("接收验证码");
        dialog.setListener(new RiskyDialog.RiskyDialogListener() {
            @Override
            public void onReset() {
                dialog.dismiss();
                requestSms("");
            }
        });
        dialog.show();
    }

    private void showResetPasswordDialog(Status failStatus) {
        // Shown for 30003; its button leaves this flow for the reset-password screen.
        final RiskyDialog dialog = new RiskyDialog(this, R.style.risky_dialog)
                .setMessage(getErrorMessage(failStatus.getDescription()))
                .setResetText("修改密码");
        dialog.setListener(new RiskyDialog.RiskyDialogListener() {
            @Override
            public void onReset() {
                dialog.dismiss();
                goToResetPassword();
            }
        });
        dialog.show();
    }

    /**
     * Always uses jump_type 2 whatever the current flow and is started without a result, so its
     * outcome does not come back through onActivityResult; unlike goToRegister it runs no number
     * check.
     */
    private void goToResetPassword() {
        Intent intent = new Intent(this, RegisterOrResetActivity.class);
        intent.putExtra("jump_type", 2);
        intent.putExtra("app_name", appName);
        intent.putExtra("code", countryCodeText.getText().toString().trim().substring(1, countryCodeText.getText().toString().trim().length()));
        intent.putExtra("number", mobileInput.getText().toString().trim());
        intent.putExtra("req_code", requestCode);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("param_type"))) {
            if (getIntent().getStringExtra("param_type").equals("serializable")) {
                intent.putExtra("param_type", "serializable");
                intent.putExtra("param", getIntent().getSerializableExtra("param"));
            } else {
                intent.putExtra("param_type", "parcelable");
                intent.putExtra("param", (Parcelable) getIntent().getParcelableExtra("param"));
            }
        }
        startActivity(intent);
    }

    private String getErrorMessage(String description) {
        // Null or empty server text falls back to a fixed message.
        return TextUtils.isEmpty(description) ? "系统开小差，请稍后重试" : description;
    }

    private void showIdentityVerifyDialog(final Status failStatus) {
        final RiskyDialog dialog = new RiskyDialog(this, R.style.risky_dialog)
                .setMessage(getErrorMessage(failStatus.getDescription()))
                .setResetText("身份验证");
        // The button opens the verification page but leaves the dialog showing.
        dialog.setListener(new RiskyDialog.RiskyDialogListener() {
            @Override
            public void onReset() {
                openRiskWebView(failStatus);
            }
        });
        dialog.show();
    }

    private void openRiskWebView(final Status failStatus) {
        // A one-element array lets the callback below append to the URL, because a captured local
        // variable must be effectively final.
        final String[] url = new String[1];
        // A configured securityUrl takes precedence over the built-in default.
        url[0] = TextUtils.isEmpty(WdLogin.getInstance().securityUrl)?"https://sso.shop.example/login/verify.php":WdLogin.getInstance().securityUrl;
        WDUT.getUDID(this, new WDUT.UdidCallback() {
            @Override
            public void onResult(String cuid) {
                ClientInfo clientInfo = LoginHelper.buildClientInfo(InputMobileNumberActivity.this);
                // The query is built only after the UDID arrives asynchronously: appid, then the
                // cuid from the callback, then the status subCode.
                url[0] += "?appid=" + clientInfo.appid;
                url[0] += "&cuid=" + cuid;
                url[0] += "&status_code=" + failStatus.getSubCode();
                Intent intent = new Intent(InputMobileNumberActivity.this, WdLoginWebViewActivity.class);
                intent.putExtra("isRisky", true);
                intent.putExtra("url", url[0]);
                startActivity(intent);
            }
        });
    }

    private void fetchCaptchaImage(final LoginCallback callback) {
        // Uses the captcha token stored by handleRequestError as the session, so it must run after
        // a 30000 or 30001 failure.
        BaseLoginRequest request = SessionLoginRequest.builder()
                .setSessionId(captchaToken).build();
        RequestDispatcher.execute(request, new com.jalnelix.login.callback3.LoginCallback() {
            @Override
            public void onSuccess(Object successState) {
                CaptchaImgResponse response = (CaptchaImgResponse) successState;
                // The image arrives as Base64 text and is decoded into raw bytes for the dialog.
                byte[] decodeData = Base64.decode(response.imgByte, Base64.DEFAULT);
                if (callback != null) {
                    callback.onResult(decodeData);
                }
            }

            @Override
            public void onFailure(Status failStatus) {
                hideLoadingDialog();
                if (callback != null) {
                    callback.onComplete();
                }
                // A failed fetch runs the full error routing, so a fresh 30000 or 30001 stores a
                // new token and opens another captcha dialog.
                handleRequestError(failStatus);
            }
        });
    }

    private void showCaptchaWithImage(final Status failStatus) {
        // Encodes the bundled error drawable to PNG bytes once, to show whenever an image fetch
        // fails.
        Bitmap failBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_loading_error);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        failBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        final byte[] errorRes = baos.toByteArray();
        final CaptchaDialog dialog = new CaptchaDialog(this, R.style.risky_dialog)
                .setMessage(failStatus.getDescription());
        dialog.setListener(new CaptchaDialog.CaptchaListener() {
            @Override
            public void onSubmit(String code) {
                // Resubmits only while the pending request is the SMS one, passing the typed code
                // so the retry carries the captcha answer.
                if (pendingRequestType == 101) {
                    dialog.dismiss();
                    requestSms(code);
                }
            }

            @Override
            public void onRefresh() {
                // Refresh fetches a new image for the same token; onComplete is reached only on
                // failure, so it shows the error image.
                fetchCaptchaImage(new LoginCallback() {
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
        // The first image fetch starts right after the dialog is shown.
        fetchCaptchaImage(new LoginCallback() {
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

    private void openAgreement() {
        String url = "";
        // appName must be non-null, since a switch on a null String throws; an unlisted name
        // leaves the URL empty.
        switch (appName) {
            case "buyer":
                url = "https://h5.shop.example/m/wb-agreement/index/index.html";
                break;
            case "fenvolin":
                url = "http://common.m.mall.example/login/reg.html";
                break;
            case "jinribanjia":
                url = "https://h5.shop.example/app-common-h5/reg-banjia/index.html";
                break;
            case "quanqiugou":
                url = "https://static.mall.example/app/daigou/agreement/index.html";
                break;
        }
        Intent intent = new Intent(this, WdLoginWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("app_name", appName);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the country picker's result; its code replaces the shown code, whose first
        // character later substring calls strip.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                countryText.setText(data.getStringExtra("country"));
                countryCodeText.setText(data.getStringExtra("code"));
            }
        } else if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class FinishPagesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The other registered action is also delivered here but is ignored.
            if (intent.getAction().equals("action_finish_all_pages")) {
                finish();
            }
        }
    }
}
