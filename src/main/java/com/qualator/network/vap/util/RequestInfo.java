package com.qualator.network.vap.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.util.SafeUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Random;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.json.JSONObject;

/**
 * The request info. </br></br> 请求共通信息工具类
 * @see # getAppVersion(Context)
 */
public class RequestInfo {

	/** Session id */
	private static String sessionId;
	
	/** Session timestamp in millisecond */
	private static long sessionTimestamp;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	/**
	 * Return whether or not the granting given permission in the manifest.
	 * @param context Activity上下文
	 * @param permissionName 权限名称
	 * @return true or false
	 */
	private static boolean hasPermission(Context context,String permissionName){
	    // A null context counts as not granted. Otherwise this reads the grant for this package's
	    // own manifest through PackageManager.
	    boolean existPermission = (context != null);
		if(existPermission){
			PackageManager pm = context.getPackageManager();
			// Check if permission is granted in the manifest
			int permission = pm.checkPermission(permissionName, context.getPackageName());
			existPermission = (permission == PackageManager.PERMISSION_GRANTED);
		}
		return existPermission;
	}
	
	/**
	 * Returns the api version of the application.
	 * @param context Context
	 * @return the api version
	 */
	public static String getApiVersion(Context context) {
		String apiVersion = null;
		if (context != null) {
			PackageManager packageManager = context.getPackageManager();
			try {
				// Any failure here, including a missing package, falls through to the empty-string
				// result below. Only a null context yields null.
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle metaData = applicationInfo.metaData;
				if (metaData != null) {
					// Bundle.getInt returns 0 for a missing or non-int key, so once metaData
					// exists this returns a number string such as "0".
					apiVersion = metaData.getInt("KD_APIV")+"";
					if (!TextUtils.isEmpty(apiVersion)) {
						return apiVersion;
					}
				}
				Log.i("RequestUtil","APIV not set , please check");
			} catch (Exception e) {
				Log.i("RequestUtil","obtain app APIV error");
			}
			apiVersion = "";
		}
		return apiVersion;
	}


	
	/**
	 * Returns the build number of the application.
	 * @param context Context
	 * @return the build number of the application
	 */
	public static String getBuildNumber(Context context) {
		String buildNum = null;
		if (context != null) {
			JarFile jarFile = null;
			InputStream inputStream = null;
			ByteArrayOutputStream byteArrayOutputStream = null;
			try {
				// The installed APK is read as a jar so its META-INF entries can be listed.
				jarFile = new JarFile(context.getPackageCodePath());
				Enumeration<JarEntry> enumeration = jarFile.entries();
				
				//extract the file "channel.data" from the apk file.
				while(enumeration.hasMoreElements()){
				    JarEntry jarEntry = enumeration.nextElement();
				    String entryName = jarEntry.getName();
				    if(entryName.equals("META-INF/channel.data")){
				    	inputStream = jarFile.getInputStream(jarEntry);
				        break;
				    }
				}
				
				// No META-INF/channel.data entry means the value comes from the manifest meta-data
				// instead.
				if(inputStream == null){
					return readBuildNumberFromManifest(context);
				}
				
				byteArrayOutputStream = new ByteArrayOutputStream();
				byte[] bytes = new byte[1024];
				int count = -1;
				while((count=inputStream.read(bytes))!=-1){
					byteArrayOutputStream.write(bytes, 0, count);
				}
				// ISO-8859-1 maps every byte to exactly one char, so string indices equal byte
				// offsets and binary content survives a later getBytes("ISO-8859-1").
				String content = new String(byteArrayOutputStream.toByteArray(),"ISO-8859-1");
				
				// the build number lies between the last start marker and the last end marker
				byte [] buildNumStart = new byte[] {0x04,0x03,0x43,0x4b};
				byte [] buildNumEnd = new byte[] {0x06,0x05,0x43,0x4b};
				
				String buildNumStartString = new String(buildNumStart,"ISO-8859-1");
				// Both markers are searched from the end, so only the last pair in the file
				// counts.
				int buildNumStartIndex = content.lastIndexOf(buildNumStartString);
				
				String buildNumEndString = new String(buildNumEnd,"ISO-8859-1");
				int buildNumEndIndex = content.lastIndexOf(buildNumEndString);
				
				// If the end marker is missing or comes before the start marker, substring throws
				// and the catch falls back to the manifest value.
				buildNum = content.substring(buildNumStartIndex+buildNumStartString.length(),buildNumEndIndex);
			}catch(Exception e){
				Log.i("RequestUtil","obtain builder number error");
				// Any read or parse failure goes to the manifest, so callers see KD_BUILD_NUM or
				// "default_buildNum" rather than an exception.
				return readBuildNumberFromManifest(context);
			}finally{
				// This also runs after the early manifest returns in the try and catch, so the jar
				// and streams are closed on every path.
				try {
					if(inputStream != null){
						inputStream.close();
					}
					if(byteArrayOutputStream != null){
						byteArrayOutputStream.close();
					}
					if(jarFile != null){
						jarFile.close();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		// Null only when context is null.
		return buildNum;
	}
	
	/**
	 * Returns the buildNumber of the application.
	 * @param context Context
	 * @return the buildNumber of the application
	 */
	private static String readBuildNumberFromManifest(Context context){
		String buildNum = null;
		if (context != null) {
			PackageManager packageManager = context.getPackageManager();
			try {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle metaData = applicationInfo.metaData;
				if (metaData != null) {
					// Only a string value is accepted. A missing or empty value gives
					// "default_buildNum".
					buildNum = metaData.getString("KD_BUILD_NUM");
					if (!TextUtils.isEmpty(buildNum)) {
						return buildNum;
					}
				}
			} catch (Exception e) {
				Log.i("RequestUtil","obtain app BUILD_NUM error");
			}
			buildNum = "default_buildNum";
		}
		return buildNum;
	}
	
	
	/**
	 * Returns the channel of the application.
	 * @param context Context
	 * @return the channel of the application
	 */
	public static String getChannel(Context context) {
		String channel = null;
		if (context != null) {
			JarFile jarFile = null;
			InputStream inputStream = null;
			ByteArrayOutputStream byteArrayOutputStream = null;
			try {
				jarFile = new JarFile(context.getPackageCodePath());
				Enumeration<JarEntry> enumeration = jarFile.entries();
				
				//extract the file "channel.data" from the apk file.
				while(enumeration.hasMoreElements()){
				    JarEntry jarEntry = enumeration.nextElement();
				    String entryName = jarEntry.getName();
				    if(entryName.equals("META-INF/channel.data")){
				    	inputStream = jarFile.getInputStream(jarEntry);
				        break;
				    }
				}
				
				if(inputStream == null){
					return readChannelFromManifest(context);
				}
				
				byteArrayOutputStream = new ByteArrayOutputStream();
				byte[] bytes = new byte[1024];
				int count = -1;
				while((count=inputStream.read(bytes))!=-1){
					byteArrayOutputStream.write(bytes, 0, count);
				}
				String content = new String(byteArrayOutputStream.toByteArray(),"ISO-8859-1");
				
				// the encrypted channel lies between the first start marker and the last end marker
				byte [] centralEntry = new byte[] {0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x02,0x01,0x43,0x4b,0x00,0x01};
				byte [] channelEnd = new byte[] {0x04,0x03,0x43,0x4b};
				
				String centralEntryString = new String(centralEntry,"ISO-8859-1");
				// Unlike the build number, the channel begins after the first occurrence of this
				// marker, not the last.
				int centralEntryStartIndex = content.indexOf(centralEntryString);
				
				String channelEndString = new String(channelEnd,"ISO-8859-1");
				// The end is the last occurrence of this marker, so the channel bytes sit between
				// the first central marker and the last end marker.
				int channelEndIndex = content.lastIndexOf(channelEndString);
				
				// Re-encoding with ISO-8859-1 restores the exact bytes sliced out of the entry.
				byte [] secretData = content.substring(centralEntryStartIndex+centralEntryString.length(),channelEndIndex).getBytes("ISO-8859-1");
				// Decryption is delegated to SafeUtil. Any exception it raises is caught below and
				// switches to the manifest channel.
				byte [] channelData = SafeUtil.decryptRequestData(context, secretData, "3.0.1");
				// The decrypted bytes are decoded with the platform default charset.
				channel = new String(channelData);
			}catch(Exception e){
				Log.i("RequestUtil","obtain app channel error");
				return readChannelFromManifest(context);
			}finally{
				try {
					if(inputStream != null){
						inputStream.close();
					}
					if(byteArrayOutputStream != null){
						byteArrayOutputStream.close();
					}
					if(jarFile != null){
						jarFile.close();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		return channel;
	}
	
	/**
	 * Returns the channel of the application.
	 * @param context Context
	 * @return the channel of the application
	 */
	private static final String readChannelFromManifest(Context context) {
		String channel = null;
		if (context != null) {
			PackageManager packageManager = context.getPackageManager();
			try {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle metaData = applicationInfo.metaData;
				if (metaData != null) {
					// Only a non-empty string KD_CHANNEL is used. Otherwise "default_channel" is
					// returned.
					channel = metaData.getString("KD_CHANNEL");
					if (!TextUtils.isEmpty(channel)) {
						return channel;
					}
				}
			} catch (Exception e) {
				Log.i("RequestUtil","obtain app channel error");
			}
			channel = "default_channel";
		}
		return channel;
	}
	
	/**
	 * Returns the package name of the application.
	 * @param context Context
	 * @return the package name of the application
	 */
	public static String getPackageName(Context context){
		return context != null ? context.getPackageName() : null;
	}
	
	/**
	 * Returns the version of the application.
	 * @param context Context
	 * @return the version of the application
	 */
	public static String getAppVersion(Context context) {
		String appVersion = null;
		if (context != null) {
			PackageManager packageManager = context.getPackageManager();
			try {
				PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
				// May be null if the manifest sets no versionName. A lookup failure also leaves
				// null.
				appVersion = packageInfo.versionName;
			} catch (Exception e) {
				Log.i("RequestUtil","obtain app version error");
			}
		}
		return appVersion;
	}

	/**
	 * Returns width of display device (in pixels).
	 * @param context Context
	 * @return width of display device
	 */
	public static String getScreenWidth(Context context) {
		String screenWidth = null;
		if (context != null) {
			WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display mDisplay = mWindowManager.getDefaultDisplay();
			int width = mDisplay.getWidth();
			int rotation = mDisplay.getRotation();
			// Rotation 0 or 2 is the natural orientation. In the other rotations width and height
			// are swapped so the natural-orientation width is reported. Example: a 1080x1920 panel
			// rotated 90 reports getWidth 1920 and getHeight 1080, and this returns "1080".
			if (rotation == 0 || rotation == 2) {
				width = mDisplay.getWidth();
			} else {
				width = mDisplay.getHeight();
			}
			screenWidth = "" + width;
		}
		return screenWidth;
	}

	/**
	 * Returns height of display device (in pixels).
	 * @param context Context
	 * @return the height of display
	 */
	public static String getScreenHeight(Context context) {
		String screenHeight = null;
		if (context != null) {
			WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display mDisplay = mWindowManager.getDefaultDisplay();
			int height = mDisplay.getHeight();
			int rotation = mDisplay.getRotation();
			// Mirror of getScreenWidth. The same rotated 1080x1920 panel returns "1920".
			if (rotation == 0 || rotation == 2) {
				height = mDisplay.getHeight();
			} else {
				height = mDisplay.getWidth();
			}
			screenHeight = "" + height;
		}
		return screenHeight;
	}

	/**
	 * Returns the screen density expressed as dots-per-inch.
	 * @param context Context
	 * @return the screen density expressed as dots-per-inch
	 */
	public static String getDensityDpi(Context context) {
		String densityDpi = null;
		if(context != null){
			DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
			densityDpi = String.valueOf(mDisplayMetrics.densityDpi);
		}
		return densityDpi;
	}

	/**
	 * Returns the mac address of WIFI device. </br>
	 * If exists, you must set the uses-permission of android.permission.ACCESS_WIFI_STATE in the Manifest.
	 * @param context Context
	 * @return the mac address of WIFI device
	 */
	public static String getMacAddress(Context context) {
		String macAddress = null;
		if (context != null) {
			// The address is cached in the preferences file named after the package. Later calls
			// return it without querying WifiManager.
			SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
			macAddress = sharedPreferences.getString("mac", "");
			if (TextUtils.isEmpty(macAddress)) {
				try {
					WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wi = wm.getConnectionInfo();
					macAddress = wi.getMacAddress();
					if (macAddress == null) {
						macAddress = "";
					}
					// NUL characters and the literal text "null" are stripped before the value is
					// checked or cached.
					macAddress = macAddress.replaceAll("\0", "");
					macAddress = macAddress.replaceAll("null", "");
					// Empty and all-zero addresses are not cached, so the next call queries
					// WifiManager again.
					if (!TextUtils.isEmpty(macAddress)
							&& !"00:00:00:00:00:00".equals(macAddress)) {
						sharedPreferences.edit().putString("mac", macAddress).apply();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return macAddress;
	}

	/**
	 * Returns the unique device ID, for example, the IMEI for GSM and the MEID or ESN for CDMA phones..
	 * </br>If exists, you must set the uses-permission of android.permission.READ_PHONE_STATE in the Manifest.
	 * @param context Context
	 * @return the unique device ID
	 */
	public static String getImei(Context context) {
		String imei = null;
		if (context != null) {
			try {
				// Without the permission in the manifest, the lookup is skipped and "" is
				// returned.
				if(hasPermission(context, "android.permission.READ_PHONE_STATE")){
					TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					imei = mTelephonyMgr.getDeviceId();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(imei == null){
				imei = "";
			}
		}
		return imei;
	}

	/**
	 * Returns the unique subscriber id, for example, the IMSI for a GSM phone
	 * </br>If exists, you must set the uses-permission of android.permission.READ_PHONE_STATE in the Manifest.
	 * @param context Context
	 * @return the unique subscriber id
	 */
	public static String getImsi(Context context) {
		String imsi = null;
		if (context != null) {
			try {
				// There is no permission check here. Any exception is swallowed and yields "".
				TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				imsi = mTelephonyMgr.getSubscriberId();
			} catch (Exception e) {
				// ignore
			}
			if(imsi == null){
				imsi = "";
			}
		}
		return imsi;
	}

	/**
	 * Returns the serial number of the phone.
	 * @return the serial number od the phone
	 */
	public static String getSerialNumber() {
		String serial = "unknown";
		// Below Gingerbread the value stays "unknown".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			serial = Build.SERIAL;
		}
		return serial;
	}
	
	/**
	 * Returns 64 bit number (as a hex string) that is randomly generated on the device's first boot and should remain constant for the
	 * lifetime of the device. (The value may change if a factory reset is performed on the device.)
	 * @param context Context
	 * @return ANDROID_ID
	 */
	public static String getAndroidId(Context context) {
		String androidId = null;
		if (context != null) {
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return androidId;
	}
	
	/**
	 * Return the name of operating system.
	 * @return the name of operating system
	 */
	public static String getOsName(){
		return "android";
	}

	/**
	 * Return the version of operating system
	 * @return the version of operating system
	 */
	public static String getOsVersion() {
		return "" + android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * Returns the brand (e.g., carrier) the software is customized for, if any.
	 * @return the brand the software is customized for.
	 */
	public static String getDeviceBrand() {
		// Spaces become underscores, for example "Foo Bar" becomes "Foo_Bar".
		return android.os.Build.BRAND.replaceAll(" ", "_");
	}

	/**
	 * Return the end-user-visible name for the end product.
	 * @return the end-user-visible name for the end product
	 */
	public static String getDeviceModel() {
		return android.os.Build.MODEL.replaceAll(" ", "_");
	}

	/**
	 * Returns the unique device ID, for example, the IMEI for GSM and the MEID or ESN for CDMA phones..
	 * </br>If exists, you must set the uses-permission of android.permission.READ_PHONE_STATE in the Manifest.
	 * @param context Context
	 * @return the unique device ID, for example, the IMEI for GSM and the MEID or ESN for CDMA phones.
	 */
	public static String getDeviceId(Context context) {
		// A null context or any exception leaves "unknown". A null from getDeviceId is returned as
		// null.
		String deviceId = "unknown";
		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = mTelephonyMgr.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceId;
	}
	
	/**
	 * Return the application state.
	 * @param context Context
	 * @return return the application state.
	 * <pre>
	 * active: active.
	 * background: The process of the application is inactive.
	 * </pre>
	 */
	public static String getAppState(Context context){
		String appState = null;
		if(context != null){
			try {
				// Asks for at most one running task. An empty list, a missing permission or any
				// other failure lands in the catch as "background".
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				// The first in the list of RunningTasks is always the foreground task.
				RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0); 
				ComponentName topActivity = foregroundTaskInfo.topActivity;
				String foregroundTaskPackageName = topActivity.getPackageName();
				String currentPackageName = context.getPackageName();
				if(foregroundTaskPackageName.equals(currentPackageName)){
					appState = "active";
				}else{
				    appState = "background";
				}
			}catch(Exception e){
				appState = "background";
			}
		}
		return appState;
	}
	
	/**
	 * Return the operator code for mobile network.
	 * @param context Context
	 * @return the operator code.
	 * <pre>
	 * returns 0 defaultly.
	 * returns 1 if it is CMCC.
	 * returns 2 if it is CUCC.
	 * returns 3 if it is CTCC.
	 * </pre>
	 */
	public static int getOperatorCode(Context context) {
	    int operatorCode = 0;
	    if (context != null) {
			try {
				TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String mSimOperator = mTelephonyMgr.getSimOperator();
				if (mSimOperator != null) {
				    // Exact string match only. Any other operator string, or none, leaves 0.
				    if (mSimOperator.equals("46000") || mSimOperator.equals("46002") || mSimOperator.equals("46007")
				            || mSimOperator.equals("46020")) {
				        operatorCode = 1; //CMCC  
				    } else if (mSimOperator.equals("46001") || mSimOperator.equals("46006")) {
				        operatorCode = 2; //CUCC  
				    } else if (mSimOperator.equals("46003") || mSimOperator.equals("46005")) {
				        operatorCode = 3; //CTCC  
				    }
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return operatorCode;
	}
	
	/**
	 * Returns the connected network type.
	 * @param context Context
	 * @return the connected network type
	 */
	public static String getNetworkType(Context context){
		String networkType = null;
		if(context != null){
			NetworkInfo networkInfo = getActiveNetworkInfo(context);
			networkType =  networkTypeName(toNetworkCode(context, networkInfo));
		}
		return networkType;
	}
	
	/**
	 * transform the networkCode to name
	 * @param networkCode five kind of networkCode
	 * @return networkName
	 */
	private static String networkTypeName(int networkCode){
		// Codes come from toNetworkCode: 0 WIFI, 1 2G, 2 3G, 3 4G. Anything else, including 4, is
		// "UNKNOWN".
		String networkName = "UNKNOWN";
		switch (networkCode) {
		case 1:
			networkName = "2G";
			break;
		case 2:
			networkName = "3G";
			break;
		case 3:
			networkName = "4G";
			break;
		case 0:
			networkName = "WIFI";
			break;
		default:
			break;
		}
		return networkName;
	}
	
	/**
	 * transform the NetworkInfo to networkCode
	 * @param context Context
	 * @param info info from systemService of connecivity
	 * @return networkCode: 0 wifi, 1 2G, 2 3G, 3 4G, 4 unknown
	 */
	private static int toNetworkCode(Context context,NetworkInfo info){
		int networkType = 4;
		// No active network (null info) reports 4, which is "UNKNOWN".
		if(info == null || context == null){
			return networkType;
		}

		if(info.getType() ==  ConnectivityManager.TYPE_WIFI){
			networkType = 0;
		}else if(info.getType() ==  ConnectivityManager.TYPE_MOBILE){
			// Mobile subtypes not listed below count as 3G. Networks that are neither Wi-Fi nor
			// mobile stay at 4.
			networkType = 2;
			int subType = info.getSubtype();
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE: 
			case TelephonyManager.NETWORK_TYPE_CDMA:
				networkType = 1; //2G
				break;

			case TelephonyManager.NETWORK_TYPE_UMTS: 
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
				networkType = 2;  //3G
				break;
				
			case TelephonyManager.NETWORK_TYPE_LTE:
				networkType = 3;  //4G
				break;
				
			default:
				networkType = 2;
			}
		}
		return networkType;
	}
	

	/**
	 * return the ActiveNetworkInfo
	 * @param context Context
	 * @return ActiveNetworkInfo from systemService of connectivity
	 */
	private static NetworkInfo getActiveNetworkInfo(Context context) {
		NetworkInfo info = null;
		if(context == null){
			return info;
		}
		ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		info = connectMgr.getActiveNetworkInfo();
		return info;
	}
	
	/**
	 * Return session id.
	 * @param context Context
	 * @return session id.
	 */
	public static String getSessionId(Context context) {
		// A null context returns null without touching the shared session state.
		if(context != null){
			return getOrCreateSessionId(context);
		}
		return null;
	}
	

	/**
	 * Returns true if the application in foreground
	 * @param context Context
	 * @return true if the application in foreground
	 */
	@SuppressLint("NewApi")
	public static boolean isTopActivityOwnApp(Context context) {
		try {
			// Any failure, including a null context, reports false.
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// The first in the list of RunningTasks is always the foreground task.
			RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0); 
			ComponentName topActivity = foregroundTaskInfo.topActivity;
			String foregroundTaskPackageName = topActivity.getPackageName();
			String currentPackageName = context.getPackageName();
			if(foregroundTaskPackageName.equals(currentPackageName)){
				return true;
			}
		}catch(Exception e){
		}
		return false;
	}
	
	/**
	 * Return an new session id, or the previous id while it has not expired
	 */
	private static synchronized String getOrCreateSessionId(Context context) {
		long currentTimestamp = System.currentTimeMillis();
		// if sessionId is null or expired, create an new sessionId
		if(TextUtils.isEmpty(sessionId) || (currentTimestamp - sessionTimestamp) > getSessionIntervalMs(context)) {
			// A new id is created when none exists or when more than the interval has passed since
			// the last refresh.
			sessionId = createSessionId(context,currentTimestamp);
			sessionTimestamp = currentTimestamp;
		}else {
			// The timestamp slides forward only while this app owns the top activity, so
			// background calls let the session expire.
			if (isTopActivityOwnApp(context)) {
				sessionTimestamp = currentTimestamp;
			} 
		}
		return sessionId;
	}
	
	/**
	 * Return a new session id
	 */
	private static String createSessionId(Context context,long currentTimestamp) {
		// The format is "ks_3_<millis>_<0..999999>". A new Random is created per call.
		return "ks_3_" + currentTimestamp + "_" + new Random().nextInt(1000000);
	}
	
	/**
	 * Return session interval in millisecond.
	 */
	private static long getSessionIntervalMs(Context context) {
		try {
			// The configured value is in seconds. For example,
			// {"sessionid_interval":{"interval":60}} gives 60000 ms.
			String configValue = getConfigValue(context, "sessionid_interval", "interval");
			if(!TextUtils.isEmpty(configValue)){
				Log.e("WDEncrypt", "session interval："+"["+configValue+"]");
				return Integer.parseInt(configValue) * 1000;
			}
		} catch (Exception e) {
			
		}
		// A missing, empty or unparsable config falls back to 30 seconds.
		return 30 * 1000;
	}
	
	/**
	 * Return config value
	 */
	private static String getConfigValue(Context context, String configKey, String key){
		String value = "";
		try {
			JSONObject intervalObj = getConfigObject(context, configKey);
			if(intervalObj != null && intervalObj.has(key)){
				Object configObj = intervalObj.get(key);
				if(configObj != null){
					// String.valueOf lets numeric and string JSON values both be returned as text.
					// Missing keys or failures give "".
					value = String.valueOf(configObj);
				}
			}
		} catch (Exception e) {
			Log.e("WDEncrypt", "failed to get config '"+key);
		}
		return value;
	}
	
	/**
	 * Return config object
	 * @param key config key
	 */
	private static JSONObject getConfigObject(Context context, String key){
		JSONObject jsonObj = null;
		try {
			// The app config is a JSON string stored under "appconfig" in the "fenvolin" preferences
			// file.
			SharedPreferences preferences = context.getSharedPreferences("fenvolin", Context.MODE_PRIVATE);
			String appConfig = preferences.getString("appconfig", "");
			if(!TextUtils.isEmpty(appConfig)){
				JSONObject appConfigObj = new JSONObject(appConfig);
				// Returns null if the key is absent or JSON null. A non-object value makes
				// getJSONObject throw, which is caught and also yields null.
				if(!appConfigObj.isNull(key)){
					jsonObj =  appConfigObj.getJSONObject(key);
				}
			}
		} catch (Exception e) {
			Log.e("WDEncrypt", "failed to get config '"+key);
		}
		return jsonObj;
	}
	
}
