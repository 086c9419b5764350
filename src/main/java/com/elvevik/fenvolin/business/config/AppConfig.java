/*
 * Holds the settings read from the config center as public fields, with nested model types for
 * activity details, safe mode, image options and banner items. The getters turn a missing section
 * into a fixed default, so callers get a value even when the center sent nothing: safe mode on, a
 * crash threshold of 5, a one-day window, image features off, an empty city list and HTML detail
 * pages.
 */
package com.elvevik.fenvolin.business.config;

import android.content.Context;

import com.elvevik.fenvolin.model.IModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 从配置中心获取的配置数据
 */
public class AppConfig implements IModel {
	public boolean httpdns; //是否需要httpdns
	public boolean feedback; //意见反馈开关

	public String orderCenter; //订单中心
	public SafeMode safeMode; // 安全模式
	public List<String> activityCities; // 可申请活动的城市列表
	public HuoDong huodong; // 活动
	public ImageConfig imageConfig; // 图片
	public URLActiveItem historyOrderBanner; // 历史订单轮播图
	public String applyActivity; //活动申请页
	public String commonQuestion; //常见问题页

	/**
	 * 活动详情配置
	 */
	public static class HuoDong implements IModel {
		public static final int DETAIL_TYPE_HTML = 0;
		public static final int DETAIL_TYE_NATIVE = 2;
		public static final int DETAIL_TYPE_URL = 1;

		public int detailType;
	}

	/**
	 * 安全模式
	 */
	public static class SafeMode implements IModel {
		public boolean enabled; // 是否启用安全模式
		public int launchFailThreshold; // 崩溃次数
		/**
		 * 这里的单位是秒
		 */
		public long launchFailTimeInterval; // 崩溃时间间隔
	}

	/**
	 * 图片配置
	 */
	public static class ImageConfig implements IModel {
		public Android android;

		/**
		 * Android数据
		 */
		public static class Android implements IModel {
			public boolean client;
			public boolean webp;
		}
	}

	/**
	 * @param context 上下文对象
	 * @return 是否启用安全模式，默认启用
	 */
	public boolean isSafeModeEnable(Context context) {
		return (safeMode == null) ? true : safeMode.enabled;
	}

	/**
	 * @param context 上下文对象
	 * @return 崩溃次数阀值，默认为5
	 */
	public int getCrashCountThreshold(Context context) {
		// Only a missing safeMode section falls back to 5. A present section whose threshold was
		// never set keeps Java's field default of 0.
		return (safeMode == null) ? 5 : safeMode.launchFailThreshold;
	}

	/**
	 * 这里的计量单位是毫秒
	 *
	 * @param context 上下文对象
	 * @return 崩溃时间间隔，默认为24小时
	 */
	public long getCrashTimeInterval(Context context) {
		// The config gives seconds, so the value is multiplied by 1000 in long arithmetic; for
		// example, 3600 becomes 3,600,000 ms. With no safeMode the default is 24*60*60*1000 =
		// 86,400,000 ms, which fits in an int before widening to long.
		return (safeMode == null) ? 24 * 60 * 60 * 1000 : safeMode.launchFailTimeInterval * 1000;
	}

	/**
	 * @param context 上下文对象
	 * @return 图片中心是否启用
	 */
	public boolean isImageCenterEnabled(Context context) {
		// Checks each level for null, so a partial imageConfig with no android part reads as
		// disabled.
		return imageConfig != null && imageConfig.android != null && imageConfig.android.client;
	}

	/**
	 * @param context 上下文对象
	 * @return webp是否启用
	 */
	public boolean isWebpEnabled(Context context) {
		return imageConfig != null && imageConfig.android != null && imageConfig.android.webp;
	}

	public List<String> getActivityCities() {
		// A new empty list is returned on each null read, so anything added to it is not kept in
		// this object.
		return activityCities != null ? activityCities : new ArrayList<String>();
	}

	public static class URLActiveItem implements IModel {
		public boolean active;
		public String url;
	}

	public int getHuoDongDetailType() {
		// With no huodong section the detail type falls back to DETAIL_TYPE_HTML (0).
		return huodong != null ? huodong.detailType : HuoDong.DETAIL_TYPE_HTML;
	}
}
