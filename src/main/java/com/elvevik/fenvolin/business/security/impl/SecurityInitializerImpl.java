/*
 * Starts SafeLauncher with debug off, then applies secure mode and crash thresholds read from the
 * AppConfig that ConfigManager returns for this context.
 */
package com.elvevik.fenvolin.business.security.impl;

import android.content.Context;

import com.elvevik.fenvolin.business.config.AppConfig;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.security.SecurityInitializer;
import com.jalnelix.securelauncher.SafeLauncher;

public class SecurityInitializerImpl implements SecurityInitializer {

    @Override
    public void init(Context context, ConfigManager configManager) {
        SafeLauncher.Builder builder = SafeLauncher.newBuilder().setDebug(false);
        SafeLauncher.initialize(context,builder);

        // A null config from getConfig throws NullPointerException on the next line.
        AppConfig config = configManager.getConfig(context);
        SafeLauncher.setSecureModeEnabled(config.isSafeModeEnable(context));
        SafeLauncher.setThresholds(config.getCrashCountThreshold(context), config.getCrashTimeInterval(context));

    }

}
