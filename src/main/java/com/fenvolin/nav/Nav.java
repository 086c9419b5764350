package com.fenvolin.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens pages by URL: the url becomes a VIEW intent limited to this app's package, and the activity
 * whose intent filter matches it (scheme, host, path) is started. Interceptors see the intent
 * first; one answering false stops the navigation.
 */
public class Nav {

	public interface Interceptor {
		/** Returns false to stop the navigation. */
		boolean beforeNavigate(Intent intent);
	}

	private static final List<Interceptor> interceptors = new CopyOnWriteArrayList<Interceptor>();

	private final Context context;
	private int flags;
	private int requestCode = -1;
	private Bundle extras;

	private Nav(Context context) {
		this.context = context;
	}

	public static Nav from(Context context) {
		return new Nav(context);
	}

	public static void addInterceptor(Interceptor interceptor) {
		if (interceptor != null) {
			interceptors.add(interceptor);
		}
	}

	public Nav addFlags(int flags) {
		this.flags |= flags;
		return this;
	}

	public Nav setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	public Nav setExtras(Bundle extras) {
		this.extras = extras;
		return this;
	}

	/**
	 * Returns true when an activity of this app takes the url and was started, false when the url
	 * is empty, an interceptor stops it, or no page matches.
	 */
	public boolean open(String url) {
		if (context == null || TextUtils.isEmpty(url)) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setPackage(context.getPackageName());
		if (flags != 0) {
			intent.addFlags(flags);
		}
		if (extras != null) {
			intent.putExtras(extras);
		}
		for (Interceptor interceptor : interceptors) {
			if (!interceptor.beforeNavigate(intent)) {
				return false;
			}
		}
		List<ResolveInfo> matches = context.getPackageManager()
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (matches == null || matches.isEmpty()) {
			return false;
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (requestCode > 0 && context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
		return true;
	}
}
