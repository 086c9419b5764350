/*
 * Builds one shared AppConfig on first use: defaults come from fixed values and string resources,
 * then each declared field is overwritten by the config center's value stored under that field's
 * name. A listener registered per field keeps the same instance updated on later changes.
 * Listeners are registered only inside getConfig, so updates reach the cached object only after
 * getConfig has run once.
 */
package com.elvevik.fenvolin.business.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.R;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用配置类加载
 */
public class AppConfigLoader {
	private static final Logger2 LOG = LoggerFactory.getLogger(AppConfigLoader.class.getSimpleName());
	/**
	 * Null until the first getConfig call; afterwards the same instance is returned and mutated in
	 * place by the listeners.
	 */
	private static AppConfig cachedConfig;

	private AppConfigLoader(){
		super();
	}

	public static void refresh(Context context) {
		com.qualator.configcenter.ConfigManager.getInstance().loadConfig(null, null);
	}

	public static AppConfig getConfig(Context context) {
		try {
			// Only the first call builds the config. If a lookup throws midway, the error is
			// logged, cachedConfig stays set with the fields done so far, and later calls do not
			// retry.
			if (cachedConfig == null) {
				cachedConfig = createDefaultConfig(context);

				Field[] fields = AppConfig.class.getDeclaredFields();
				for (final Field field : fields) {
					// Each field name is queried with the field's type. A null result, or the ""
					// the store reads for a key never delivered, keeps the default.
					Object config = com.qualator.configcenter.ConfigManager.getInstance().getConfig(field.getName(), field.getType());
					if (config != null && !"".equals(config)) {
						field.set(cachedConfig, config);
					}
					com.qualator.configcenter.ConfigManager.getInstance().registerListener(field.getName(),
							new com.qualator.configcenter.ConfigManager.ConfigListener() {
								@Override
								public void onChange(String key, Object value) {
									try {
										// String fields take the pushed text as is; any other type
										// is parsed from JSON text into the field's type. A failed
										// parse or set is logged and leaves the prior value.
										if (field.getType() == String.class) {
											field.set(cachedConfig, (String) value);
										}
										else {
											Object object = JSON
													.parseObject((String) value, field.getType());
											field.set(cachedConfig, object);
										}
									}
									catch (Exception e) {
										LOG.error("getConfig key error, key: " + key + " value:"
												+ value + " exception:" + e.getMessage());
									}
								}
							});
				}
			}
		}
		catch (Exception e) {
			LOG.error("getConfig error, exception:" + e.getMessage());
		}

		return cachedConfig;
	}

	/**
	 * 构造默认配置信息，在本地配置中心工作失败的情况下，可以保证应用的正常运行
	 *
	 * @param context context
	 */
	private static AppConfig createDefaultConfig(Context context) {
		AppConfig defaultConfig = new AppConfig();
		defaultConfig.httpdns = true;
		defaultConfig.feedback = true;

		List<String> activityCities = new ArrayList<>();
		// Read from string resources, so the city names follow the device locale.
		activityCities.add(context.getString(R.string.idl_activity_city_beijing));
		activityCities.add(context.getString(R.string.idl_activity_city_shanghai));
		activityCities.add(context.getString(R.string.idl_activity_city_guangzhou));
		defaultConfig.activityCities = activityCities;

		AppConfig.ImageConfig imageConfig = new AppConfig.ImageConfig();
		imageConfig.android = new AppConfig.ImageConfig.Android();
		imageConfig.android.client = true;
		imageConfig.android.webp = true;
		defaultConfig.imageConfig = imageConfig;

		defaultConfig.applyActivity = "https://pages.example/gaia/997/50bd7078.html";
		defaultConfig.orderCenter = "https://orders.example/order/list.php?appid=YOUR_APP_ID";

		defaultConfig.commonQuestion = "https://pages.example/gaia/1017/a1d88f6d.html";
		return defaultConfig;

	}
}
