/*
 * Builds the settings screen and wires each row in onCreate. The push switch starts from the push
 * service's current state and, on each change, logs a set_push event and stores the new state. The
 * update, common-questions and feedback rows each open something on tap; feedback is hidden unless
 * the config enables it, and its screen is started by class name. Logout is visible only when
 * logged in, and it signs out through WdLogin before closing the screen.
 */
package com.elvevik.fenvolin.ui.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.AppComponent;
import com.elvevik.fenvolin.business.config.AppConfig;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.route.builders.UrlParamBuilder;
import com.jalnelix.login.WdLogin;

/**
 * Settings (route "setting"): push on or off, check for an update, the common questions page,
 * feedback (when the config enables it) and logging out.
 */
public class SettingsActivity extends IDLBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idl_activity_settings);
        // The business component and the config are read once here and captured by the listeners
        // below, so a config change while the screen is open isn't seen.
        final AppComponent business = IDLApplication.getInstance().getBusinessComponent();
        final AppConfig config = getConfigManager().getConfig(this);

        CompoundButton push = (CompoundButton) findViewById(R.id.setting_push);
        // The initial state is set before the listener is attached, so setting it neither logs an
        // event nor writes the state back.
        push.setChecked(business.getPushService().isPushEnabled(this));
        push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getUtManager().createEvent("set_push").addParam("on", String.valueOf(isChecked)).commit();
                business.getPushService().setPushEnabled(SettingsActivity.this, isChecked);
            }
        });

        findViewById(R.id.setting_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                business.getUpdateManager().checkForUpdate(SettingsActivity.this);
            }
        });

        findViewById(R.id.setting_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.openWebView(SettingsActivity.this, new UrlParamBuilder().setUrl(config.commonQuestion));
            }
        });

        View feedback = findViewById(R.id.setting_feedback);
        feedback.setVisibility(config.feedback ? View.VISIBLE : View.GONE);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started by explicit class name within this app's package;
                // startActivity throws ActivityNotFoundException if the app doesn't declare it.
                startActivity(new Intent().setClassName(SettingsActivity.this,
                        "com.jalnelix.android.feedback.WDFeedbackActivity"));
            }
        });

        TextView logout = (TextView) findViewById(R.id.setting_logout);
        logout.setVisibility(WdLogin.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginService.logout() only asks for a missing nickname; the sign-out is WdLogin's,
                // whose logout processor (LoginServiceImpl) posts LogoutEvent and resets push.
                WdLogin.getInstance().logout();
                finish();
            }
        });
    }
}
