/*
 * Starts the WebAppCache singleton with the application context, which Android supplies as the
 * Application object the cast expects.
 */
package com.elvevik.fenvolin.business.phoenix.impl;

import android.app.Application;
import android.content.Context;

import com.elvevik.fenvolin.business.phoenix.PhoenixInitializer;
import com.qualator.phoenix.WebAppCache;

public class PhoenixInitializerImpl implements PhoenixInitializer {
	@Override
	public void init(Context context) {
		WebAppCache.getInstance((Application)context.getApplicationContext()).init();
	}
}
