package com.elvevik.fenvolin.application;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.text.TextUtils;

import com.elvevik.fenvolin.bind.BindConfig;
import com.elvevik.fenvolin.bind.BindUtil;
import com.elvevik.fenvolin.bind.InstallConfigConstants;
import com.elvevik.fenvolin.log.LoggerFactory;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.FileUtil;
import com.elvevik.fenvolin.util.PackageUtil;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class LoadApkApplication extends CrashApplication {
	public static final String APK_DIR = "dyn_update_odex";
	public static final String APK_FILENAME = ".dyn_update.apk";
	private static final String APK_LIB = "dyn_update_lib";

	private Resources mResource = null;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		if (LoggerFactory.DEBUG_ENABLED) {
			// 如果开启了bind还要判断组件进程属性是否合法
			if (BindConfig.isEnabled() && !checkFenvolinProcess()) {
				throw new RuntimeException("any component process attribute is wrong");
			}
		}

		if (shouldUpdate(this)) {
			if (!BindConfig.isEnabled() || isFenvolinProcess()) {
				boolean resultEnv = initEnvironment(this);

				FileUtil.putBoolean(this, "dyn_status", resultEnv);
				logger.info("check clould environment result：" + resultEnv);
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		if (!BindConfig.isEnabled() || isFenvolinProcess()) {
			setStaticApplication(this);
		}

	}

	@Override
	public Resources getResources() {
		if (getDynStatus(this) && (!BindConfig.isEnabled() || isFenvolinProcess())) {
			if (mResource == null) {
				return super.getResources();
			} else {
				return mResource;
			}
		} else {
			return super.getResources();
		}
	}

	@Override
	public String getPackageName() {
		if ((BindConfig.isEnabled() && !isFenvolinProcess())) {
			return super.getPackageName();
		} else {
			String pkgName = PackageUtil.getPackageName(this);
			if (TextUtils.isEmpty(pkgName)) {
				return super.getPackageName();
			} else {
				return pkgName;
			}
		}

	}

	public static boolean isDynLoading(Context context) {
		return getDynStatus(context);
	}

	private static boolean getDynStatus(Context context) {
		return FileUtil.getBoolean(context, "dyn_status", false);
	}

	public static boolean cantSupportDynUpdate(Context context) {
		return hasInit(context) && shouldUpdate(context) && !getDynStatus(context);
	}

	public static void showUpdateDebugInfo(Context context, boolean forceShow) {
		File updateApkFile = getUpdateApkFile(context);
		if (updateApkFile != null && updateApkFile.exists() && hasInit(context)
				&& (FileUtil.getBoolean(context, "showdebug_" + updateApkFile.length(), true)
				|| forceShow)) {
			showDebugInfo(context);
			FileUtil.putBoolean(context, "showdebug_" + updateApkFile.length(), false);
		}
	}

	/**
	 * 是否应该初始化
	 */
	public static boolean shouldResetApplication(Context context) {
		File updateApkFile = getUpdateApkFile(context);
		return updateApkFile != null && updateApkFile.exists() && !hasInit(context);
	}

	private static boolean hasInit(Context context) {
		File updateApkFile = getUpdateApkFile(context);
		if (updateApkFile == null || !updateApkFile.exists()) {
			return false;
		} else {
			return FileUtil.getBoolean(context,
					"init_" + updateApkFile.length(), false);
		}
	}

	private static File getUpdateApkFile(Context context) {
		String str = getUpdateApkFilePath(context);
		return new File(str);
	}

	private static String getUpdateApkFilePath(Context context) {
		String dir = createApkDir(context);
		return dir + File.separator + APK_FILENAME;
	}

	private static String createApkDir(Context context) {
		return context.getDir(APK_DIR, Context.MODE_PRIVATE).getAbsolutePath();
	}

	private static String createLibPath(Context context) {
		return context.getDir(APK_LIB, Context.MODE_PRIVATE).getAbsolutePath();
	}

	private boolean checkFenvolinProcess() {

		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					new InstallConfigConstants().PACKAGE_NAME,
					PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
							| PackageManager.GET_PROVIDERS | PackageManager.GET_RECEIVERS
							| PackageManager.GET_META_DATA | PackageManager.GET_PERMISSIONS);
			ActivityInfo activities[] = packageInfo.activities;
			for (int i = 0; i < activities.length; i++) {
				if (!checkFenvolinProcess(activities[i].packageName, activities[i].processName)) {
					logger.error("component[" + activities[i].name
							+ "] process attribute is wrong，process：["
							+ activities[i].processName + "]");
					return false;
				}
			}

			ServiceInfo services[] = packageInfo.services;
			for (int i = 0; i < services.length; i++) {
				if (!checkFenvolinProcess(services[i].packageName, services[i].processName)) {
					logger.error("component[" + services[i].name
							+ "] process attribute is wrong，process：[" + services[i].processName
							+ "]");
					return false;
				}
			}

			ProviderInfo providers[] = packageInfo.providers;
			for (int i = 0; i < providers.length; i++) {
				if (!checkFenvolinProcess(providers[i].packageName, providers[i].processName)) {
					logger.error("component[" + providers[i].name
							+ "] process attribute is wrong，process：["
							+ providers[i].processName + "]");
					return false;
				}
			}

			ActivityInfo receivers[] = packageInfo.receivers;
			for (int i = 0; i < receivers.length; i++) {
				if (!checkFenvolinProcess(receivers[i].packageName, receivers[i].processName)) {
					logger.error("component[" + receivers[i].name
							+ "] process attribute is wrong，process：["
							+ receivers[i].processName + "]");
					return false;
				}
			}
		} catch (Exception e) {
		}

		return true;
	}

	private boolean checkFenvolinProcess(String packageName, String processName) {
		if (!new InstallConfigConstants().PACKAGE_NAME.equals(packageName)) {
			return true;
		}

		if (!TextUtils.isEmpty(processName)) {
			return processName.startsWith(new InstallConfigConstants().PACKAGE_NAME);
		}

		return false;
	}

	private static void setStaticApplication(Application application) {
		AppUtil.setAppContext(application);
		if (BindConfig.isEnabled()) {
			BindUtil.setBindConfig(application);
		}
	}

	private static boolean shouldUpdate(Context context) {
		File updateApkFile = getUpdateApkFile(context);
		if (updateApkFile == null) {
			return false;
		} else {
			return updateApkFile.exists();
		}
	}

	private boolean initEnvironment(Context context) {
		boolean result = false;
		File updateApkFile = null;
		try {
			updateApkFile = getUpdateApkFile(context);
			if (updateApkFile == null || !updateApkFile.exists()) {
				return false;
			}

			// 此key的值允许删除，但不允许修改，值如果不为true了，会导致本地环境验证失败，回退
			boolean checkEnv = FileUtil.getBoolean(context, "check_"
					+ updateApkFile.length(), true);

			if (!checkEnv) {
				return false;
			}

			prepareDynApk(context);

			DexClassLoader classLoader = new DexClassLoader(getUpdateApkFilePath(context),
					createApkDir(context), createLibPath(context),
					ClassLoader.getSystemClassLoader());

			Class<?> cls = classLoader.loadClass(LoadApkProcessor.class.getName());

			result = ApkLoadHelper.initEnvironment(context, cls, createApkDir(context),
					createLibPath(context), getUpdateApkFilePath(context),
					getApplicationInfo().sourceDir);

			if (result && mResource == null) {
				mResource = ApkLoadHelper.createResources(context, getUpdateApkFilePath(context),
						cls);
			}

			if (result && !hasInit(context)) {
				saveAppInfo(context);
			}

		} catch (Exception e) {
			logger.error("attachBaseContext error", e);
		}

		FileUtil.putBoolean(this, "init_" + updateApkFile.length(), true);
		FileUtil.putBoolean(this, "check_" + updateApkFile.length(), result);
		return result;
	}

	private void saveAppInfo(Context context) {

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(
					getUpdateApkFilePath(context), PackageManager.GET_META_DATA);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("package", packageInfo.packageName);
			jsonObject.put("versionCode", packageInfo.versionCode);
			jsonObject.put("versionName", packageInfo.versionName);
			String buildNum = packageInfo.applicationInfo.metaData.getString("KD_BUILD_NUM");
			if (!TextUtils.isEmpty(buildNum)) {
				jsonObject.put("buildNum", buildNum);
			}

			FileUtil.putString(context, "appInfo",
					jsonObject.toString());
		} catch (Exception e) {
		}

	}

	public static CloudAppInfo getPackageInfo(Context context) {
		CloudAppInfo appInfo = null;
		try {
			String info = FileUtil.getString(context, "appInfo");
			if (!TextUtils.isEmpty(info)) {
				JSONObject jsonObject = new JSONObject(info);
				appInfo = new CloudAppInfo();
				appInfo.packageName = jsonObject.optString("package");
				appInfo.versionName = jsonObject.optString("versionName");
				appInfo.versionCode = jsonObject.optInt("versionCode");
				appInfo.buildNum = jsonObject.optString("buildNum");
			} else {
				return null;
			}

		} catch (Exception e) {
		}

		return appInfo;
	}

	private static void showDebugInfo(Context context) {
	    	CloudAppInfo appInfo = getPackageInfo(context);
	    	if(appInfo != null) {
	    	    AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    	    builder.setTitle("运行信息");
	    	    builder.setMessage(createDebugMessage(context, appInfo));
	    	    builder.create().show();
	    	}
	}

    private static String createDebugMessage(Context context, CloudAppInfo appInfo) {
        StringBuffer sb = new StringBuffer();
        sb.append("运行状态：" + (isDynLoading(context) ? "云升级" : "云升级失败") + "\n");
        sb.append("云端版本：" + "v" + appInfo.versionName + "_" + appInfo.buildNum + "\n");
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    new InstallConfigConstants().PACKAGE_NAME, PackageManager.GET_META_DATA);
            sb.append("本地版本：" + "v" + packageInfo.versionName + "_"
                    + packageInfo.applicationInfo.metaData.getString("KD_BUILD_NUM"));
        } catch (Exception e) {
        }
        return sb.toString();
    }

	public static synchronized void prepareDynApk(Context context) {
		File updateApkFile = getUpdateApkFile(context);
		if (updateApkFile != null && updateApkFile.exists()) {
			try {
				if (!FileUtil.getBoolean(context, "dyn_prepare_"
						+ updateApkFile.length(), false)) {
					initDexLib(context, updateApkFile);
					FileUtil.putBoolean(context, "dyn_prepare_"
							+ updateApkFile.length(), true);
				}
			} catch (Exception e) {
			}
		}
	}

	private static void initDexLib(Context context, File updateApkFile) throws IOException {
		// 解压.so文件到lib目录
		if (updateApkFile != null && updateApkFile.exists()) {
			AppUtil.delAllFiles(new File(createLibPath(context)));
			String entryxml = "lib/";
			ZipEntry entry;
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(
					updateApkFile)));
			while ((entry = zis.getNextEntry()) != null) {
				String entryName = entry.getName();
				// 只解压lib/目录下的.so文件
				if (entryName.startsWith(entryxml) && entryName.endsWith(".so")) {
					// 建立相应的.so文件
					File xmlFile = new File(createLibPath(context) + File.separator
							+ entryName.substring(entryName.lastIndexOf('/')));
					xmlFile.createNewFile();
					FileOutputStream fos = new FileOutputStream(xmlFile);
					byte[] buf = new byte[1024];
					int len = 0;
					while ((len = zis.read(buf)) != -1) {
						fos.write(buf, 0, len);
					}
					fos.flush();
					fos.close();

				}
				zis.closeEntry();
			}
			zis.close();
			zis.close();
		}

	}
}
