package com.elvevik.fenvolin.application;

import android.content.Context;
import android.content.res.Resources;

import com.elvevik.fenvolin.bind.InstallConfigConstants;
import com.elvevik.fenvolin.log.Logger;
import com.elvevik.fenvolin.log.LoggerFactory;

import dalvik.system.DexClassLoader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 
 * 此类对主程序不可见，根据该类的一些公共方法的反射实现配置云端更新
 * 
 */
public class LoadApkProcessor {

	private static Logger logger = LoggerFactory.getLogger("update");

	public static boolean checkEnvironment(Context context, String zipFilePath,
			String targetPath) {
		return EnvironmentChecker.check(context, targetPath, zipFilePath);
	}

	public static Resources createApkResources(Context context,String apkFilePath) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

			Class<?> assetManagerClazz = Class.forName("android.content.res.AssetManager");
			
			Object assetManager = assetManagerClazz.newInstance();
			
			Method addAssetPath = assetManagerClazz.getDeclaredMethod("addAssetPath", String.class);
			addAssetPath.invoke(assetManager, apkFilePath);
			
			Class<Resources> resourceClazz = Resources.class;
			Resources resource = context.getResources();
			Constructor<Resources> resConstructor = resourceClazz.getConstructor(assetManagerClazz,resource.getDisplayMetrics().getClass(),resource.getConfiguration().getClass());
			Resources result = resConstructor.newInstance(assetManager,resource.getDisplayMetrics(),resource.getConfiguration());
			
			return result;
		
	}
	
	public static boolean initEnvironment(Context context,
			String optimizedDirectory, String libraryPath,
			String apkFilePath) {

		boolean result = false;
		try {
			Object mainThread = ReflectUtil.invokeStaticMethod(
					"android.app.ActivityThread",
					"currentActivityThread", new Class<?>[] {},
					new Object[] {});

			String packageName = new InstallConfigConstants().PACKAGE_NAME;
			HashMap<?, ?> mPackages = (HashMap<?, ?>) ReflectUtil.getFieldValue(
					"android.app.ActivityThread",
					mainThread, "mPackages");
			WeakReference<?> wf = (WeakReference<?>) mPackages
					.get(packageName);

			DexClassLoader dLoader = new DexClassLoader(apkFilePath,
					optimizedDirectory,
				    libraryPath,
					ClassLoader.getSystemClassLoader());

			ReflectUtil.setFieldValue("android.app.LoadedApk", "mClassLoader",
					wf.get(), dLoader);
			
			ReflectUtil.setFieldValue("android.app.LoadedApk", "mResources",
					wf.get(), createApkResources(context, apkFilePath));
			ReflectUtil.setFieldValue("android.app.LoadedApk", "mResDir",
					wf.get(), apkFilePath);
			
			Class<?> appUtilClass = dLoader.loadClass("com.elvevik.fenvolin.util.AppUtil");
			ReflectUtil.invokeMethod(appUtilClass, "setAppContext", new Class<?>[]{Context.class}, new Object[]{context});
			
			result = true;
		} catch (Exception e) {
			logger.error("initEnvironment error", e);
			result = false;
		}

		return result;
	}

}
