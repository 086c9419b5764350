/*
 * Keeps the refresh/load-more screen behind a login check. onCreate can register a receiver for
 * the "login_or_register_finish" broadcast, and onDestroy unregisters it only if it was
 * registered. initRefreshHelper is the single entry point: it starts login for result when logged
 * out, and otherwise refreshes the presenter or runs the base setup. A successful result for
 * request 15689, or a broadcast carrying code 1, calls initRefreshHelper again.
 */
package com.elvevik.fenvolin.ui.common.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreActivity;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMorePresenter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;
import com.jalnelix.login.WdLogin;

public abstract class AuthRefreshLoadMoreActivity<V extends RefreshLoadMoreView, P extends RefreshLoadMorePresenter<V>> extends RefreshLoadMoreActivity<V, P> {

    LoginReceiver loginReceiver;
    private boolean loginRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a subclass returns false here, loginReceiver stays null, so onDestroy skips the
        // unregister call.
        if (shouldListenLogin()) {
            loginReceiver = new LoginReceiver();
            IntentFilter filter = new IntentFilter("login_or_register_finish");
            registerReceiver(loginReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }

    @Override
    protected void initRefreshHelper() {
        if (!WdLogin.getInstance().isLoggedIn()) {
            if (!loginRequested) {
                // loginRequested is never reset, so login is launched at most once per activity
                // instance. Later calls while logged out launch no login, but a subclass's own
                // setup before its super call still runs each time.
                loginRequested = true;
                WdLogin.getInstance().loginForResult(this, 15689);
            }
        } else {
            // isInitialized() being true means the base setup has already run, so only a refresh
            // (false, false) is issued instead of running setup a second time.
            if ( isInitialized() )
                getPresenter().refresh(false, false);
            else
                super.initRefreshHelper();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 15689:
                // Success re-enters initRefreshHelper, which now takes the logged-in
                // branch. Any other outcome closes the screen.
                if (resultCode == Activity.RESULT_OK && WdLogin.getInstance().isLoggedIn()) {
                    initRefreshHelper();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Subclass hook; the default listens for the login broadcast.
     */
    protected boolean shouldListenLogin() {
        return true;
    }

    class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getExtras().getInt("code");
            // Other codes are ignored. While still logged out, re-entry launches nothing once
            // loginRequested is set.
            if (code == 1) {
                initRefreshHelper();
            }
        }
    }
}
