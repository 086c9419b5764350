package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Debug screen: install info, log switches that exclude each other, push tokens copied, the server entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class DebugActivityTest {

    @Test
    public void showsInstallInfoAndSwitchesLogOutput() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        Preference install = debug.findPreference("installInfo");
        assertTrue(install.getSummary().toString().startsWith("com.elvevik.fenvolin"));

        CheckBoxPreference console = (CheckBoxPreference) debug.findPreference("logable_console");
        CheckBoxPreference file = (CheckBoxPreference) debug.findPreference("logable_file");
        file.setChecked(false);
        console.getOnPreferenceChangeListener().onPreferenceChange(console, Boolean.FALSE);
        assertTrue(file.isChecked());
        file.getOnPreferenceChangeListener().onPreferenceChange(file, Boolean.FALSE);
        assertTrue(console.isChecked());

        Preference tokens = debug.findPreference("push_tokens");
        tokens.getOnPreferenceClickListener().onPreferenceClick(tokens);
        ClipboardManager clipboard = (ClipboardManager) debug.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(tokens.getSummary() == null ? "" : tokens.getSummary().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Preference server = debug.findPreference("debug_server");
        server.getOnPreferenceClickListener().onPreferenceClick(server);
        assertEquals(SelectEnviormentActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(debug).getNextStartedActivity().getComponent().getClassName());
    }
}
