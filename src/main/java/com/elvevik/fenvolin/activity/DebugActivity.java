/*
 * Debug settings screen built from the debugpref preference XML. It shows install info, the app
 * channel and the push tokens, and lets the user switch logging on or off, choose where logs go,
 * and open the server-environment picker. This activity is the listener for the preferences it
 * wires, and it routes each click or value change by preference key. The console and file
 * checkboxes are kept opposite: changing one sets the other to the reverse value and sets the
 * matching log mode.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.util.DebugUtils;
import com.elvevik.fenvolin.util.StatusBarUtils;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.push.PushManager2;
import com.fenvolin.lib.push.PushTokenInfo;

import java.util.List;

public class DebugActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private static final Logger LOG = LoggerFactory.getLogger(DebugActivity.class.getSimpleName());
    
    private CheckBoxPreference consolePreference;
    private CheckBoxPreference filePreference;
    private Preference debugServerPreference;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, because a window feature must be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
        // Runs before the preferences are wired, so DebugUtils is set up before a click can reach
        // commitErrorLog.
        DebugUtils.init();
        this.setTitle(R.string.debug_model);
        addPreferencesFromResource(R.xml.debugpref);
        // These casts, and the findPreference calls below, need the keys to exist in debugpref
        // with these types; a missing key returns null and the next listener call throws.
        consolePreference = (CheckBoxPreference) findPreference("logable_console");
        filePreference = (CheckBoxPreference) findPreference("logable_file");
        debugServerPreference = findPreference("debug_server");
        
        findPreference("commit_errorlog").setOnPreferenceClickListener(this);
        findPreference("installInfo").setOnPreferenceClickListener(this);
        findPreference("logable").setOnPreferenceChangeListener(this);
        consolePreference.setOnPreferenceChangeListener(this);
        filePreference.setOnPreferenceChangeListener(this);
        debugServerPreference.setOnPreferenceClickListener(this);
        showPushTokens();
        
        String info = ToastUtil.getInstallInfo();
        findPreference("installInfo").setSummary(info);
        
        String channel = AppUtil.getAppChannel();
        findPreference("channel").setSummary(channel);
        
        LOG.info("enter to debug model");
        
        StatusBarUtils.setStatusBarStyle(getWindow().getDecorView());
    }

    private void showPushTokens(){
        // A null list leaves the summary empty. Each token adds one line of push name, colon and
        // token.
        List<PushTokenInfo> list = PushManager2.getInstance(this).getPushMessages();
        StringBuilder sb = new StringBuilder();
        if(list != null){
            for(PushTokenInfo token : list){
                sb.append(token.pushType.getPushName()).append(":").append(token.token).append("\n");
            }
        }
        final String txt= sb.toString();
        Preference pref = findPreference("push_tokens");
        pref.setSummary(txt);
        // The click listener gets the same text that is shown as the summary.
        pref.setOnPreferenceClickListener(new PushTokenClickListener(this, txt));
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if("debug_server".equals(key)) {
            onDebugServerClick();
        } else if("commit_errorlog".equals(key)) {
            onCommitErrorLogClick();
        } else if("installInfo".equals(key)) {
            onInstallInfoClick();
        }
        return false;
    }

    private void onDebugServerClick() {
        startActivity(new android.content.Intent(this, SelectEnviormentActivity.class));
    }

    private void onInstallInfoClick() {
    }

    private void onCommitErrorLogClick() {
        DebugUtils.commitErrorLog(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        if("logable".equals(key)) {
            boolean b = Boolean.parseBoolean(newValue.toString());
            LogConfig.setEnabled(b);
        } else if("logable_console".equals(key)) {
            boolean b = Boolean.parseBoolean(newValue.toString());
            // setChecked from code does not go through this change listener, so each user change
            // sets the mode exactly once.
            filePreference.setChecked(!b);
            // 1: 输出到控制台, 2: 输出到文件
            if(b){
                LogConfig.setLogMode(1);
            }else{
                LogConfig.setLogMode(2);
            }
        } else if("logable_file".equals(key)) {
            // Mirror of the console case: checking file output unchecks console and selects mode
            // 2, while unchecking it selects mode 1.
            boolean b = Boolean.parseBoolean(newValue.toString());
            consolePreference.setChecked(!b);
            if(b){
                LogConfig.setLogMode(2);
            }else{
                LogConfig.setLogMode(1);
            }
        }
        return true;
    }
}
