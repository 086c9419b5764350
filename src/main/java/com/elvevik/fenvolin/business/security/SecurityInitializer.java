/*
 * Contract for initializing launch security from a context and the ConfigManager.
 */
package com.elvevik.fenvolin.business.security;

import android.content.Context;

import com.elvevik.fenvolin.business.config.ConfigManager;

public interface SecurityInitializer {
    void init(Context context, ConfigManager config);
}
