/*
 * Drives login through the WdLogin library and reacts to its results. login sets the app name,
 * style resources and callbacks, initializes WdLogin, and then drops a stored session whose
 * response is incomplete. A post-login processor and a logout processor route into onLoginSuccess
 * and onLogout. Those methods post EventBus events, reset push state, refresh config, and report
 * the user to WDUT. logout() only inspects the stored response and posts NickNameMissingEvent when
 * the nickname is empty.
 */
package com.elvevik.fenvolin.business.login.impl;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.config.AppConfigLoader;
import com.elvevik.fenvolin.business.login.LoginService;
import com.elvevik.fenvolin.business.login.event.LoginSuccessEvent;
import com.elvevik.fenvolin.business.login.event.LogoutEvent;
import com.elvevik.fenvolin.business.login.event.NickNameMissingEvent;
import com.fenvolin.lib.push.PushManager2;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.callback.LoginCallback;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.processor.LogoutProcessor;
import com.jalnelix.login.processor.PostLoginProcessor;

import org.greenrobot.eventbus.EventBus;

public class LoginServiceImpl implements LoginService {
    static {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void login(final Context context) {
        startLogin(context);
    }

    private void startLogin(final Context context) {
        WdLogin.LoginConfiguration.LoginConfigurationBuilder wdLoginBuilder = WdLogin.LoginConfiguration.newBuilder()
                .setAppName("fenvolin");
        WdLogin.getInstance().putStyleResource("login_textColor", R.color.white);
        WdLogin.getInstance().putStyleResource("login_background", R.drawable.idl_login_btn);
        WdLogin.getInstance().putStyleResource("app_logo", R.drawable.idl_ic_login_logo);
        WdLogin.getInstance().setAutoLoginListener(new WdLogin.AutoLoginListener() {
            @Override
            public void onAutoLoginRequired() {
            }
        }).addStateProcessor(new LoginCallback() {
            @Override
            public void onLoginSuccess(LoginResponse loginResponse) {
                //callback after login success
            }

            @Override
            public void onCancel() {
                //callback after cancel login
            }
        }).addPostLoginProcessor(new PostLoginProcessor() {

            @Override
            public void onSuccess(LoginResponse response) {
                // Only this post-login processor triggers the app's own success handling; the
                // LoginCallback methods above do nothing.
                onLoginSuccess(context);
            }
        })
          .addLogoutProcessor(new LogoutProcessor() {
              @Override
              public void onComplete() {
                  onLogout(context);
              }
          })
          .setSocialLoginEnabled(true, false).init(context, wdLoginBuilder.build());
        // Runs after init has been called and checks any session that is already stored.
        checkLoginInfo(context);
    }

    /* 检查是否已登录，并且登录信息是否正确 */
    private void checkLoginInfo(Context context) {
        // A logged-in state with no stored response, or with a response missing info or user, is
        // treated as invalid and logged out.
        if (WdLogin.getInstance().isLoggedIn()) {
            LoginResponse loginResponse = WdLogin.getInstance().loadLoginResponse();
            if (loginResponse == null) {
                WdLogin.getInstance().logout();
            } else if (loginResponse.info == null || loginResponse.user == null) {
                WdLogin.getInstance().logout();
            }
        }
    }

    /* 登录成功后特殊处理 */
    private void onLoginSuccess(Context context) {
        EventBus.getDefault().post(new LoginSuccessEvent());

        // Uses the library PushManager2 from com.fenvolin.lib.push, not the business.push class
        // that AppComponent exposes.
        PushManager2.getInstance(context).resetPushState();
        // Refreshes through the component's ConfigManager, while onLogout uses the static
        // AppConfigLoader.refresh instead.
        IDLApplication.getInstance().getBusinessComponent().getConfigManager().refresh(context);
        // Calls this class's logout(), which ends no session; it only posts NickNameMissingEvent
        // when the stored nickname is missing.
        logout();

        LoginResponse loginResponse = WdLogin.getInstance().loadLoginResponse();
        // WDUT receives the user id and phone only when a stored response with user data exists.
        if (loginResponse != null && loginResponse.user != null) {
            WDUT.userLogin(loginResponse.userId, loginResponse.user.phone);
        }
    }

    private void onLogout(Context context) {
        EventBus.getDefault().post(new LogoutEvent());

        PushManager2.getInstance(context).resetPushState();
        AppConfigLoader.refresh(context);
        WDUT.userLogout();
    }

    @Override
    public void logout() {
        // Returns without doing anything when not logged in, or when the stored response or its
        // info is null.
        if (!WdLogin.getInstance().isLoggedIn()) {
            return;
        }
        LoginResponse loginResponse = WdLogin.getInstance().loadLoginResponse();
        if (loginResponse == null || loginResponse.info == null) {
            return;
        }
        // TextUtils.isEmpty is true for both a null and an empty nickname, so either case posts
        // the event.
        if (TextUtils.isEmpty(loginResponse.info.nickName)) {
            EventBus.getDefault().post(new NickNameMissingEvent());
        }
    }
}
