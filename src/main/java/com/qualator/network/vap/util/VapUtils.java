/*
 * Static helpers for the networking layer. They pull the host out of a URL string, test whether a
 * host looks like an IP literal or a URL ends in a static-file extension, and check text for
 * emptiness without failing on null. They also build optional Monitor, HttpDns and LoginProvider
 * implementations by reflection. Each factory returns null when its classes cannot be loaded or
 * built, so callers must handle a null provider.
 */
package com.qualator.network.vap.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.monitor.Monitor;
import com.qualator.network.vap.core.configuration.dns.HttpDns;
import com.qualator.network.vap.core.configuration.login.LoginProvider;

import java.util.regex.Pattern;

public class VapUtils {

	public static final Pattern ipPattern = Pattern
			.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

	/**
	 * The extension must end the string and is case-sensitive, so "a.png" matches but "a.PNG" and
	 * "a.js?v=1" do not.
	 */
	public static final Pattern staticResourcePattern = Pattern.compile("^(.*?)\\.(js|jsx|json|css|gif|jpe|jpg|jpeg|bmp|png|webp|dib|tif|tiff|tmpl)$");

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * Returns package name of the application on which the context was running.
	 * 
	 * @param context
	 *            Context of the running application
	 * @return The package name of the application
	 */
	public static String getPackageName(Context context) {
		// Unlike a silent null return, a missing context fails fast here.
		if (context == null) {
			throw new IllegalArgumentException("Context can't be null");
		}
		return context.getPackageName();
	}

	/**
	 * extracts host from url
	 */
	public static String extractHost(String url) {
		String host;
		if (url == null) {
			host = "";
		} else {
			// Only the scheme test is case-insensitive; the host is lowercased only in the first
			// branch.
			url = url.trim();
			String lowerCasedUrl = url.toLowerCase();
			if (lowerCasedUrl.startsWith("http://")
					|| lowerCasedUrl.startsWith("https://")) {
				host = Uri.parse(lowerCasedUrl).getHost();
			} else {
				host = Uri.parse("http://" + url).getHost();
			}
		}
		return host;
	}

	/**
	 * tests if it is an IP address
	 */
	public static boolean isIpAddress(String host) {
		boolean isIpAddress = false;
		if (!isEmpty(host)) {
			isIpAddress = ipPattern.matcher(host).matches();
		}
		return isIpAddress;
	}

	/**
	 * tests static resource
	 */
	public static boolean isStaticResourceUrl(String url){
		boolean isStaticUrl = false;
		if (!isEmpty(url)) {
			isStaticUrl = staticResourcePattern.matcher(url).matches();
		}
		return isStaticUrl;
	}


	/**
	 * tests the CharSequence is empty
	 */
	public static boolean isEmpty(CharSequence str) {
		if (str == null || str.length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}

	/**
	 * create UTMonitor
	 */
	@SuppressWarnings("unchecked")
	public static Monitor createUtMonitor() {
		Monitor utMonitor = null;
		try{
			// The library class is loaded first, so its absence throws ClassNotFoundException and
			// the method returns null before the implementation is touched.
			Class.forName("com.jalnelix.android.lib.ut.WDUT");
			Class<Monitor> providerClass = (Class<Monitor>) Class.forName("com.qualator.network.vap.ut.UTMonitor");
			utMonitor = providerClass.newInstance();
		}catch(Exception e){
			Log.e("VapUtils","UT is not exist on classpath");
		}
		return utMonitor;
	}

	/**
	 * create HttpDns Provider
	 */
	@SuppressWarnings("unchecked")
	public static HttpDns createHttpDnsProvider() {
		HttpDns httpDnsProvider = null;
		try {
			Class.forName("com.qualator.httpdns.core.CoreDNS");
			Class<HttpDns> providerClass = (Class<HttpDns>) Class.forName("com.qualator.network.vap.httpdns.WDHttpDns");
			httpDnsProvider= providerClass.newInstance();
		} catch (Exception e) {
			Log.e("VapUtils","HttpDns is not exist on classpath");
		}
		return httpDnsProvider;
	}

	/**
	 * create Login provider
	 */
	@SuppressWarnings("unchecked")
	public static LoginProvider createLoginProvider(){
		LoginProvider loginProvider = null;
		try{
			Class.forName("com.jalnelix.login.WdLogin");
			Class<LoginProvider> providerClass = (Class<LoginProvider>) Class.forName("com.qualator.network.vap.login.WDLogin");
			loginProvider = providerClass.newInstance();
		}catch(Exception e){
			Log.e("VapUtils", "WDLogin is not exist on classpath");
		}
		return loginProvider;
	}
}
