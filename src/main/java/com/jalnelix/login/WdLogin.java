/*
 * Keeps one shared login state for the app and drives sign-in, sign-out and profile updates around
 * it. init applies layout ids, the app name and theme, then reads the stored login response into
 * memory. It also puts an internal post-login callback first in postLoginProcessors and hooks
 * navigation so that logout and login URLs are handled here. saveLoginResult merges a fresh
 * response with the stored one through persistResponse, then saves tokens and cookies; logout
 * removes tokens, the stored response and cookies, then calls the server. Whether a user counts as
 * logged in depends only on TokenStore, while user fields are read back from the stored JSON.
 */
package com.jalnelix.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.fenvolin.AppUtils;
import com.fenvolin.nav.Nav;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.jalnelix.login.activity.WdLoginActivity;
import com.jalnelix.login.callback.LoginCallback;
import com.jalnelix.login.callback4.ActionCallback;
import com.jalnelix.login.callback4.LoginHook;
import com.jalnelix.login.callback4.LoginResultCallback;
import com.jalnelix.login.model.ClientInfo;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.request.BaseLoginRequest;
import com.jalnelix.login.request.RequestDispatcher;
import com.jalnelix.login.request.builder.BasicLoginRequest;
import com.jalnelix.login.request.builder.UserInfoLoginRequest;
import com.jalnelix.login.storage.CookieHelper;
import com.jalnelix.login.storage.JsonUtil;
import com.jalnelix.login.storage.LoginHelper;
import com.jalnelix.login.storage.PrefStore;
import com.jalnelix.login.storage.ThemeAttrs;
import com.jalnelix.login.storage.TokenStore;
import com.jalnelix.login.thirdparty.AppIdRegistry;
import com.jalnelix.vap.android.Status;
import com.qualator.configcenter.ConfigManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A lazily created singleton: most setters return this so calls can be chained, and layout ids,
 * social flags and processor lists are public fields.
 */
public class WdLogin {
    /**
     * Filled by loadSecurityUrl at the end of init; null until then.
     */
    public String securityUrl;
    /**
     * Holds the type given to the most recent launchLogin that got past the login-screen-on-top
     * check; login and loginForResult pass -1.
     */
    public long loginType;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile WdLogin instance;
    // 用户当前登录响应
    private static LoginResponse currentResponse;
    /**
     * Set through setContext, which falls back to the application, so after that call it is never
     * null.
     */
    private Context context;
    /**
     * App标识
     */
    private String appName;
    /**
     * 自定义类型， 用于扩展
     */
    public Object params;
    /**
     * 主要VIEW类型
     */
    public int primaryLayoutId = -1;
    /**
     * 次主要VIEW类型, 第二个页面
     */
    public int secondaryLayoutId = -1;
    /**
     * 第三个页面
     */
    public int tertiaryLayoutId = -1;
    /**
     * 第四个页面
     */
    public int quaternaryLayoutId = -1;

    /**
     * Style keys already applied through putStyleResource. Theme methods skip keys listed here, so
     * a value set before setAppName wins over the theme default.
     */
    private List<String> styleKeys;

    /**
     * Consulted only by autoLoginIfNeeded during init, so it must be set before init to have any
     * effect.
     */
    private AutoLoginListener autoLoginListener;
    /**
     * Holds an id passed to setAppId before any app name was set; setAppName registers it once a
     * name is known.
     */
    private AppIdRegistry.AppId pendingAppId;

    public boolean fastLoginEnabled = false;
    public boolean wxEnabled = false;
    public boolean qqEnabled = false;

    /**
     * init puts its internal save callback at index 0, ahead of any callback added earlier or
     * later through addPostLoginProcessor.
     */
    public List<LoginResultCallback> postLoginProcessors;
    public List<LoginHook> stateProcessors;
    /**
     * Each one's onComplete runs in logout after local state is cleared and before the server
     * request is sent.
     */
    public List<ActionCallback> logoutProcessors;
    /**
     * Notified with onLoginSuccess on every persistResponse and with onCancel on every
     * clearLoginState.
     */
    public List<LoginCallback> userInfoAdapters;

    /**
     * Runs once from the static initializer, so the two built-in app names have ids before any
     * instance exists.
     */
    private static void registerAppIds() {
        AppIdRegistry.register("buyer",
                new AppIdRegistry.AppId("YOUR_WECHAT_APP_ID_BUYER", "YOUR_QQ_APP_ID_BUYER"));
        AppIdRegistry.register("fenvolin",
                new AppIdRegistry.AppId("YOUR_WECHAT_APP_ID_FENVOLIN", "YOUR_QQ_APP_ID_FENVOLIN"));
    }

    /**
     * All four lists start empty, so the add methods and loops never meet null.
     */
    public WdLogin() {
        postLoginProcessors = new ArrayList<>();
        stateProcessors = new ArrayList<>();
        logoutProcessors = new ArrayList<>();
        userInfoAdapters = new ArrayList<>();
    }

    static {
        registerAppIds();
    }

    /**
     * Double-checked locking: the unsynchronized check avoids taking the lock once the instance
     * exists, and the second check stops two threads from both creating one.
     */
    public static WdLogin getInstance() {
        if (instance == null) {
            synchronized (WdLogin.class) {
                if (instance == null) {
                    instance = new WdLogin();
                }
            }
        }
        return instance;
    }

    public void init(Context context, LoginConfiguration configuration) {
        // setContext runs first, so every later getAppContext call in init uses the given context.
        // setAppName runs last, after the layout ids.
        setContext(context)
                .setPrimaryLayoutId(configuration.primaryLayoutId)
                .setSecondaryLayoutId(configuration.secondaryLayoutId)
                .setTertiaryLayoutId(configuration.tertiaryLayoutId)
                .setQuaternaryLayoutId(configuration.quaternaryLayoutId)
                .setAppName(configuration.appName);

        // Loaded before the isLoggedIn check below, so the cookie fallback can read the stored
        // response.
        currentResponse = loadLoginResponse();

        // When tokens exist, saved cookies are restored; if that load throws, the cookies kept in
        // the stored response are written instead.
        if (isLoggedIn()) {
            try {
                CookieHelper.loadUserCookies(AppUtils.getApplication());
            } catch (Exception e) {
                CookieHelper.saveUserCookies(AppUtils.getApplication(), (List) currentResponse.cookie);
            }
        }

        // Internal post-login step that turns the response into a fastjson object and hands it to
        // saveLoginResult.
        LoginResultCallback inner = new LoginResultCallback() {
            @Override
            public void onSuccess(final LoginResponse response) {
                JSONObject json = null;
                try {
                    // If conversion throws, the user is logged out and the failure is reported.
                    // json then stays null, so nothing is saved.
                    json = (JSONObject) JSON.toJSON(response);
                } catch (Exception e) {
                    try {
                        WdLogin.this.logout();
                        commitExceptionEvent("postSuccessProcess", e.getMessage());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                if (json != null) {
                    WdLogin.this.saveLoginResult(json);
                }
            }
        };

        // Inserted at index 0 rather than appended, so saving comes before any processor already
        // registered.
        insertPostLoginProcessor(inner);

        // Registered as a state hook that overrides no methods.
        LoginHook innerState = new LoginHook() {
        };
        addStateProcessor(innerState);

        // 如果没登录就直接跳转
        autoLoginIfNeeded();

        // beforeNavigate returns false only for the logout URL, after logging out, and true for
        // every other intent, including null intents and intents without data.
        Nav.addInterceptor(new Nav.Interceptor() {
            @Override
            public boolean beforeNavigate(Intent intent) {
                if (intent != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        // The logout path is matched with and without a trailing slash, and only
                        // on that one host.
                        if ("sso.shop.example".equals(uri.getHost()) && ("/user/logout".equals(uri.getPath()) || "/user/logout/".equals(uri.getPath()))) {
                            WdLogin.this.logout();
                            return false;
                        }

                        // Uri.getPath leaves out the query, so these four exact paths match
                        // whatever query they carry. The intent is only tagged with the login
                        // category; it is still allowed through.
                        if ("/login/index.php".equals(uri.getPath())
                                || "/m/login/".equals(uri.getPath())
                                || "/m/login/index.html".equals(uri.getPath())
                                || "/m/login/forget/index.html".equals(uri.getPath()))
                            intent.addCategory("com.jalnelix.login.cat");
                    }
                }
                return true;
            }
        });

        loadSecurityUrl();
    }

    private void loadSecurityUrl() {
        try {
            // The fixed verify URL is used only when getConfig throws; a null result is stored as
            // null.
            securityUrl = ConfigManager.getInstance().getConfig("wdlSecurityURL", (Class<String>) null);
        } catch (Exception e) {
            e.printStackTrace();
            securityUrl = "https://sso.shop.example/login/verify.php";
        }
    }

    private void insertPostLoginProcessor(LoginResultCallback processor) {
        // Index 0 puts this processor ahead of all others in the list.
        postLoginProcessors.add(0, processor);
    }

    public WdLogin addLogoutProcessor(ActionCallback processor) {
        logoutProcessors.add(processor);
        return this;
    }

    public WdLogin setAutoLoginListener(AutoLoginListener listener) {
        autoLoginListener = listener;
        return this;
    }

    private void autoLoginIfNeeded() {
        if (!isLoggedIn() && autoLoginListener != null) {
            autoLoginListener.onAutoLoginRequired();
        }
    }

    /**
     * 1.设置并代理上下文
     *
     * @param context 上下文
     * @return 当前对象
     */
    public WdLogin setContext(Context context) {
        // A null argument falls back to the application context, so getAppContext callers always
        // get a context.
        this.context = context;
        if (this.context == null) {
            this.context = AppUtils.getApplication();
        }
        return this;
    }

    /**
     * 2.设置APP名
     * 由于内部涉及到一些常用对象的初始化，应该在其他方法前调用
     *
     * @param appName app名
     * @return 当前对象
     */
    public WdLogin setAppName(String appName) {
        // appName must not be null: a switch on a null String throws NullPointerException.
        this.appName = appName;

        if (styleKeys == null) {
            styleKeys = new ArrayList<>();
        }

        // Each known name applies its theme; "jinribanjia" and unknown names leave styles
        // unchanged.
        switch (appName) {
            case "buyer":
                applyWhiteTheme();
                break;
            case "fenvolin":
                applyFenvolinTheme();
                break;
            case "quanqiugou":
                applyOrangeTheme();
                break;
            case "jinribanjia":
                break;
        }

        // pendingAppId is not cleared here, so calling setAppName again registers the same id
        // under the new name too.
        if (pendingAppId != null) {
            setAppId(pendingAppId);
        }

        return this;
    }

    public String getAppName() {
        return appName;
    }

    public WdLogin setPrimaryLayoutId(int primary) {
        primaryLayoutId = primary;
        return this;
    }

    public WdLogin setSecondaryLayoutId(int secondary) {
        secondaryLayoutId = secondary;
        return this;
    }

    public WdLogin setTertiaryLayoutId(int tertiary) {
        tertiaryLayoutId = tertiary;
        return this;
    }

    public WdLogin setQuaternaryLayoutId(int quaternary) {
        quaternaryLayoutId = quaternary;
        return this;
    }

    public WdLogin applyFenvolinTheme() {
        // Sets a ThemeAttrs flag, then fills only the keys not already put. msg_unableTextColor is
        // put only together with msg_textColor, so putting msg_textColor earlier also skips it.
        ThemeAttrs.colorsApplied = true;
        if (!styleKeys.contains("login_textColor"))
            putStyleResource("login_textColor", R.color.non_red_template_btn_text_color);
        if (!styleKeys.contains("login_background"))
            putStyleResource("login_background", R.drawable.yellow_btn);
        if (!styleKeys.contains("msg_textColor")) {
            putStyleResource("msg_textColor", R.color.vd_login_color_blue);
            putStyleResource("msg_unableTextColor", R.color.vd_msg_unable_color);
        }
        return this;
    }

    public WdLogin applyWhiteTheme() {
        // Sets ThemeAttrs.skinLoaded and supplies only a default login_textColor.
        ThemeAttrs.skinLoaded = true;
        if (!styleKeys.contains("login_textColor"))
            putStyleResource("login_textColor", R.color.white_template_btn_text_color);
        return this;
    }

    public WdLogin applyOrangeTheme() {
        // Sets ThemeAttrs.themeReady and uses the same text colour as the fenvolin theme, with the
        // orange button background.
        ThemeAttrs.themeReady = true;
        if (!styleKeys.contains("login_textColor"))
            putStyleResource("login_textColor", R.color.non_red_template_btn_text_color);
        if (!styleKeys.contains("login_background"))
            putStyleResource("login_background", R.drawable.orange_btn);
        return this;
    }

    /**
     * Applies the attribute at once and records the key, so later theme calls skip it. A key put
     * twice is recorded twice.
     */
    public WdLogin putStyleResource(String key, int value) {
        if (styleKeys == null)
            styleKeys = new ArrayList<>();
        ThemeAttrs.applyAttr(key, value);
        styleKeys.add(key);
        return this;
    }

    /**
     * 3.传递AppId参数
     *
     * @param appId appid
     * @return 当前对象
     */
    public WdLogin setAppId(AppIdRegistry.AppId appId) {
        // With a name known, the id is registered under it at once; otherwise it waits in
        // pendingAppId until setAppName.
        if (!TextUtils.isEmpty(appName)) {
            AppIdRegistry.register(appName, appId);
        } else {
            pendingAppId = appId;
        }
        return this;
    }

    /**
     * 配置社交登录方式
     *
     * @param wxEnable 微信登录
     * @param qqEnable QQ登录
     * @return 当前对象
     */
    public WdLogin setSocialLoginEnabled(boolean wxEnable, boolean qqEnable) {
        wxEnabled = wxEnable;
        qqEnabled = qqEnable;
        return this;
    }

    public WdLogin setParams(Object param) {
        params = param;
        return this;
    }

    public synchronized void login(Context context) {
        // A request code of -1 means a plain start with FLAG_ACTIVITY_NEW_TASK; -1 is also the
        // login type.
        launchLogin(context, -1, -1);
    }

    public synchronized void loginForResult(Context context, int requestCode) {
        // Needs an Activity context; with any other context nothing is started.
        launchLogin(context, requestCode, -1);
    }

    public synchronized void launchLogin(Context context, int requestCode, long type) {
        // Returns before touching loginType when the login screen is already on top, so repeated
        // taps do not stack screens.
        if (LoginHelper.isLoginActivityTop()) {
            return;
        }

        loginType = type;
        Intent intent = new Intent(context, WdLoginActivity.class);
        intent.putExtra("app_name", appName);
        if (params != null) {
            // Serializable is checked first, so an object that implements both interfaces goes as
            // serializable. One that implements neither is not sent, and neither is param_type.
            if (params instanceof Serializable) {
                intent.putExtra("param_type", "serializable");
                intent.putExtra("param", (Serializable) params);
            } else if (params instanceof Parcelable) {
                intent.putExtra("param_type", "parcelable");
                intent.putExtra("param", (Parcelable) params);
            }
        }

        // Nothing happens when no activity resolves for the intent.
        if (intent.resolveActivity(context.getPackageManager()) == null)
            return;

        // For a result request the context must be an Activity; otherwise the call ends without
        // starting anything.
        if (requestCode != -1) {
            if (context instanceof Activity) {
                intent.putExtra("req_code", requestCode);
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        } else {
            // NEW_TASK lets a non-Activity context such as the application start the screen.
            // setFlags replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private Context getAppContext() {
        // Falls back to the application while setContext has not run yet.
        return context == null ? AppUtils.getApplication() : context;
    }

    /**
     * The request is built before local state is cleared. Tokens and the saved response are always
     * removed. Clearing cookies happens only when a non-empty userCookies value is stored; the
     * logout processors, the server call and the "logout_finish" broadcast always follow.
     */
    public void logout() {
        // 设置适配器上下文
        final BaseLoginRequest request = BasicLoginRequest.builder()
                .setContext(getAppContext())
                .build();

        // 清理埋点UT用户信息
        try {
            // Clears the analytics user first; a failure there is printed and does not stop
            // logout.
            WDUT.userLogout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 清理用户状态，全部清理
        clearLoginState();
        // clearLoginState does not remove the userCookies preference, so the saved list can still
        // be read here to clear each cookie.
        String rawCookies = PrefStore.getValue(getAppContext(), "userCookies");
        if (!TextUtils.isEmpty(rawCookies)) {
            TypeReference<List<LoginResponse.UserCookies>> type = new TypeReference<List<LoginResponse.UserCookies>>() {
            };
            // Parses the JSON list of saved cookies so each one can be cleared.
            ArrayList<LoginResponse.UserCookies> cookies = (ArrayList) JsonUtil.fromJson(rawCookies, type);
            CookieHelper.clearUserCookies(getAppContext(), cookies);
        }

        // Processors run after local state is gone, so isLoggedIn is already false for them.
        for (ActionCallback processor : logoutProcessors) {
            processor.onComplete();
        }
        // 请求登出方法
        RequestDispatcher.execute(request, new com.jalnelix.login.callback3.LoginCallback() {
            @Override
            public void onSuccess(Object result) {
                // Success broadcasts "logout_finish" with code 3 and failure with code 4; local
                // state is cleared either way.
                sendLogoutSuccessBroadcast();
            }

            @Override
            public void onFailure(Status status) {
                sendLogoutFailedBroadcast();
            }
        });
    }

    private void sendLogoutFailedBroadcast() {
        // Code 4 marks a failed server logout.
        Intent intent = new Intent("logout_finish");
        intent.putExtra("code", 4);
        getAppContext().sendBroadcast(intent);
    }

    private void sendLogoutSuccessBroadcast() {
        // Code 3 marks a successful server logout.
        Intent intent = new Intent("logout_finish");
        intent.putExtra("code", 3);
        getAppContext().sendBroadcast(intent);
    }

    public WdLogin addPostLoginProcessor(LoginResultCallback processor) {
        // Appended, so it runs after the internal save callback that init put at index 0.
        postLoginProcessors.add(processor);
        return this;
    }

    public WdLogin addStateProcessor(LoginHook processor) {
        stateProcessors.add(processor);
        return this;
    }

    public WdLogin addUserInfoAdapter(LoginCallback adapter) {
        userInfoAdapters.add(adapter);
        return this;
    }

    /**
     * 获取客户端验证信息
     */
    public ClientInfo getClientInfo() {
        // Builds the client info from the current context each time; nothing is cached.
        return LoginHelper.buildClientInfo(getAppContext());
    }

    /**
     * 获取Access Token
     */
    public synchronized String getAccessToken() {
        // Read from TokenStore on every call; the response object is not consulted.
        return TokenStore.getAccessToken(getAppContext());
    }

    /**
     * 获取Refresh Token
     */
    public synchronized String getRefreshToken() {
        return TokenStore.getRefreshToken(getAppContext());
    }

    /**
     * 加载用户登录响应
     *
     * @return 登录响应
     */
    public LoginResponse loadLoginResponse() {
        LoginResponse response;
        // No stored string, or an empty one, gives null. Otherwise the JSON is read again from
        // storage and parsed.
        if (TextUtils.isEmpty(PrefStore.getValue(getAppContext(), "login_response")))
            response = null;
        else {
            String jsonValue = PrefStore.getValue(getAppContext(), "login_response");
            response = JSON.parseObject(jsonValue, LoginResponse.class);
            try {
                // Fills info and infoMap from rawInfo only when they are missing. Any exception is
                // swallowed, so a partly filled response can be returned.
                if (response.info == null)
                    response.info = JSON.parseObject(response.rawInfo, LoginResponse.UserInfo.class);
                if (response.infoMap == null) {
                    HashMap<String, String> updateMap = new HashMap<>();
                    JSONObject jsonMap = JSONObject.parseObject(response.rawInfo);
                    for (String k : jsonMap.keySet()) {
                        String v = jsonMap.getString(k);
                        updateMap.put(k, v);
                    }
                    response.infoMap = updateMap;
                }
            } catch (Exception e) {
            }
        }
        return response;

    }

    /**
     * 内部方法使用
     *
     * @param json 回调参数
     */
    public synchronized void saveLoginResult(JSONObject json) {
        try {
            // Always rebuilds info and infoMap from rawInfo, replacing whatever the JSON carried.
            LoginResponse response = JSON.toJavaObject(json, LoginResponse.class);
            response.info = JSON.parseObject(response.rawInfo, LoginResponse.UserInfo.class);

            HashMap<String, String> updateMap = new HashMap<>();
            // A null rawInfo gives an empty map. For example rawInfo {"nickName":"a","age":3}
            // gives nickName→"a" and age→"3", because getString turns each value into a string.
            JSONObject jsonMap = response.rawInfo == null ? new JSONObject() : JSONObject.parseObject(response.rawInfo);
            for (String k : jsonMap.keySet()) {
                String v = jsonMap.getString(k);
                updateMap.put(k, v);
            }
            response.infoMap = updateMap;

            // Set before persisting, so the in-memory copy is the new response even if the write
            // below fails.
            currentResponse = response;

            // Tokens and cookies are saved only after the response is written. persistResponse
            // therefore sees the old tokens when it fills a missing token or refreshToken.
            if (!persistResponse(currentResponse)) {
                logout();
                commitExceptionEvent("updateUserBasicInfo", "Write userInfo failed");
            } else {
                saveTokens(response);
                saveCookies(response);
            }

        } catch (Exception e) {
            try {
                logout();
                commitExceptionEvent("updateLoginState", e.getMessage());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

        try {
            // Runs whether or not saving worked; any exception, including from missing fields, is
            // only printed.
            WDUT.userLogin(currentResponse.userId, currentResponse.user.phone);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean persistResponse(LoginResponse response) {
        // Missing fields are taken from the stored response, and each loadLoginResponse call reads
        // and parses storage again. With nothing stored, the response is written as it is.
        if (loadLoginResponse() != null) {
            if (response.userId == null) {
                response.userId =
                        loadLoginResponse().userId;
            }
            if (response.sellerId == null) {
                response.sellerId =
                        loadLoginResponse().sellerId;
            }
            // Tokens are filled from TokenStore, not from the stored response.
            if (response.refreshToken == null) {
                response.refreshToken =
                        getRefreshToken();
            }
            if (response.token == null) {
                response.token =
                        getAccessToken();
            }
            if (response.uss == null) {
                response.uss =
                        loadLoginResponse().uss;
            }
            if (response.cookie == null) {
                response.cookie =
                        loadLoginResponse().cookie;
            }
            // rawInfo, info and infoMap are copied together, so the three stay in step.
            if (response.rawInfo == null) {
                LoginResponse saved = loadLoginResponse();
                response.rawInfo = saved.rawInfo;
                response.info = saved.info;
                response.infoMap = saved.infoMap;
            }
            if (response.user == null) {
                response.user = loadLoginResponse().user;
            }
        }

        // Serialized before the adapters run, so changes they make to the response are not part of
        // the written string.
        String responseString = JSON.toJSONString(response);
        // Adapters are told of success before the write, so they run even when the write then
        // fails.
        for (LoginCallback adapter : userInfoAdapters) {
            adapter.onLoginSuccess(response);
        }
        // The boolean from PrefStore is what saveLoginResult checks to decide between logout and
        // saving tokens.
        return PrefStore.saveValue(getAppContext(), "login_response", responseString);
    }

    private void saveTokens(LoginResponse response) {
        // Null token values are passed on to TokenStore unchanged.
        String access_token = response.token;
        String refresh_token = response.refreshToken;
        // Refresh token is saved before the access token.
        TokenStore.saveRefreshToken(getAppContext(), refresh_token);
        TokenStore.saveAccessToken(getAppContext(), access_token);
    }

    private void saveCookies(LoginResponse response) {
        // The cookie field is passed as a raw List to CookieHelper.
        CookieHelper.saveUserCookies(getAppContext(), (List) response.cookie);
    }

    public void clearLoginState() {
        // Adapters get onCancel before tokens and the stored response are removed. Cookies and
        // currentResponse are left untouched.
        for (LoginCallback adapter : userInfoAdapters) {
            adapter.onCancel();
        }
        clearTokens();
        PrefStore.removeValue(getAppContext(), "login_response");
    }

    public void clearTokens() {
        TokenStore.clearTokens(getAppContext());
    }

    public boolean isLoggedIn() {
        // Depends only on stored tokens, so stored user fields can remain while this returns
        // false, and the reverse.
        return TokenStore.hasTokens(getAppContext());
    }

    public String getUserId() {
        // Each getter parses storage again. It returns "" when nothing is stored, but null when
        // the stored response lacks the field.
        return loadLoginResponse() == null ? "" : loadLoginResponse().userId;
    }

    public String getSellerId() {
        return loadLoginResponse() == null ? "" : loadLoginResponse().sellerId;
    }

    public String getUss() {
        return loadLoginResponse() == null ? "" : loadLoginResponse().uss;
    }

    public WdLogin setHeadImgUrl(String url) {
        // These setters change only the in-memory response; updateUserInfo sends and stores them.
        // currentResponse, its info and its infoMap must be non-null.
        currentResponse.info.headImgUrl = url;
        currentResponse.infoMap.put("headImgUrl", url);
        return this;
    }

    public WdLogin setNickName(String nickName) {
        currentResponse.info.nickName = nickName;
        currentResponse.infoMap.put("nickName", nickName);
        return this;
    }

    public WdLogin setGender(String gender) {
        currentResponse.info.gender = gender;
        currentResponse.infoMap.put("gender", gender);
        return this;
    }

    public WdLogin updateExtraUserInfo(String rawMap) {
        // Each value is turned into a string by getString and merged over infoMap. For example
        // {"birthday":"x","city":"y"} sets both keys, and only birthday is also copied into info.
        HashMap<String, String> updateMap = new HashMap<>();
        JSONObject jsonMap = JSONObject.parseObject(rawMap);
        for (String k : jsonMap.keySet()) {
            String v = jsonMap.getString(k);
            updateMap.put(k, v);
            if ("birthday".equals(k)) {
                currentResponse.info.birthday = v;
            }
        }
        currentResponse.infoMap.putAll(updateMap);
        return this;
    }

    public void updateUserInfo(final UpdateFinishListener listener) {
        String cache = PrefStore.getValue(getAppContext(), "login_response");
        try {
            // The user id comes from the stored JSON, not from currentResponse.
            LoginResponse response = JSON.parseObject(cache, LoginResponse.class);
            String userId = response.userId;
            // rawInfo is rebuilt from infoMap before sending, so the stored copy keeps the same
            // fields as the request.
            currentResponse.rawInfo = JSON.toJSONString(currentResponse.infoMap);
            BaseLoginRequest request = UserInfoLoginRequest.builder()
                    .setUserId(userId)
                    .setInfo(currentResponse.infoMap)
                    .build();

            RequestDispatcher.execute(request, new com.jalnelix.login.callback3.LoginCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The local write happens only when a listener was given; without one a
                    // successful update is not stored.
                    if (listener != null) {
                        persistResponse(currentResponse);
                        listener.onUpdateFinish(true, result);
                    }
                }

                @Override
                public void onFailure(Status status) {
                    if (listener != null)
                        listener.onUpdateFinish(false, status);
                }
            });
        } catch (Exception jsonException) {
            // A parse failure, including no stored response, is reported and the listener is never
            // called.
            jsonException.printStackTrace();
            commitExceptionEvent("doUpdate", jsonException.toString());
        }

    }

    private void commitExceptionEvent(String method, String msg) {
        // Reports under a fixed event id, with the method name as arg1 and the message as arg2; if
        // reporting throws, a debug log is written instead.
        try {
            PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder();
            builder.setEventId(3111);
            builder.setArg1(method);
            builder.setArg2(msg);
            WDUT.commitEvent(builder);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("WdLogin", "commitExceptionEvent: " + method + " " + msg);
        }
    }

    public interface AutoLoginListener {
        /**
         * Called from init when no tokens exist.
         */
        void onAutoLoginRequired();
    }

    public interface UpdateFinishListener {
        /**
         * result is true on success; state carries the server result, or the Status on failure.
         */
        void onUpdateFinish(boolean result, Object state);
    }

    /**
     * Carries init's settings. The layout ids default to -1, the same as the WdLogin fields, and
     * appName can only be set through the builder.
     */
    public static class LoginConfiguration {
        public int primaryLayoutId = -1;
        public int secondaryLayoutId = -1;
        public int tertiaryLayoutId = -1;
        public int quaternaryLayoutId = -1;
        private String appName;

        public LoginConfiguration() {
        }

        public static LoginConfigurationBuilder newBuilder() {
            return new LoginConfigurationBuilder();
        }

        /**
         * Layout ids are public fields set directly; only appName has a setter.
         */
        public static class LoginConfigurationBuilder {

            public int primaryLayoutId = -1;
            public int secondaryLayoutId = -1;
            public int tertiaryLayoutId = -1;
            public int quaternaryLayoutId = -1;
            private String appName;

            public LoginConfigurationBuilder setAppName(String appName) {
                this.appName = appName;
                return this;
            }

            public LoginConfiguration build() {
                // Copies every field into a new configuration, so a builder can be reused after
                // build.
                LoginConfiguration configuration = new LoginConfiguration();
                configuration.primaryLayoutId = this.primaryLayoutId;
                configuration.secondaryLayoutId = this.secondaryLayoutId;
                configuration.tertiaryLayoutId = this.tertiaryLayoutId;
                configuration.quaternaryLayoutId = this.quaternaryLayoutId;
                configuration.appName = appName;
                return configuration;
            }
        }
    }
}
