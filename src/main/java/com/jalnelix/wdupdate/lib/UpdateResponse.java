/*
 * Carries an app update reply as public fields that can be read directly or through getters; being
 * Serializable, an instance can be written out and restored whole.
 */
package com.jalnelix.wdupdate.lib;

import com.qualator.hack.Hack;

import java.io.Serializable;

public class UpdateResponse implements Serializable {

	/**
	 * 更新类型
	 */
	public int updateType;
	/**
	 * apk大小
	 */
	public long apkSize;
	/**
	 * apk下载地址
	 */
	public String apkUrl;

	public String title;
	/**
	 * 版本号
	 */
	public String versionName;
	/**
	 * 更新内容说明
	 */
	public String description;
	/**
	 * 更新弹窗图片
	 */
	public String imgUrl;
	/**
	 * apk文件md5
	 */
	public String md5;

	static {
		// Boolean.FALSE unboxes to false, so this branch never runs and Hack.class is only
		// referenced when this class initializes.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	public int getUpdateType() {
		return updateType;
	}

	public long getApkSize() {
		return apkSize;
	}

	public String getTitle() {
		return title;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getMd5() {
		return md5;
	}
}
