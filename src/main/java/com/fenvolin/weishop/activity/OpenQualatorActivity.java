/*
 * Base for screens that hand off to the seller app. If the app is missing, it offers a download.
 * Otherwise it opens the app through a deep link tagged with the subclass's page name. The
 * download button reaches the private downloadQualator through the nested listener.
 */
package com.fenvolin.weishop.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.CacheUtil;
import com.fenvolin.download.DownloadManager;

import org.json.JSONObject;

public abstract class OpenQualatorActivity extends BaseActivity {

	public void openQualator() {
		// Checks the installed package; the deep link is tried only when it is present.
		if (!AppUtil.isInstalled(this, "com.fenvolin.weishop")) {
			new AlertDialog.Builder(this).setMessage("没有安装微店客户端，是否下载？")
					.setNegativeButton("否", null)
					.setPositiveButton("是", new DownloadConfirmListener(this))
					.show(); 
		} else {
			AppUtil.openAppByUrl(this,
					"kdweidian://shop.example?kdssgtb=1&type=10&packagename=com.elvevik.fenvolin&kdfr=" + this.getPageName()); 
		}
	}

	/**
	 * Uses a built-in URL unless the cached wd_download JSON gives a url field. optString keeps
	 * the default when the field is absent.
	 */
	private void downloadQualator() {
		String url = "http://download.example/app/1029f/app_1029f.apk";
		JSONObject object = CacheUtil.getJson(this, "wd_download");
		if(object != null) {
			url = object.optString("url", url);
		}
		// An empty cached URL skips both steps.
		if(!TextUtils.isEmpty(url)) {
			// Starts a background download into the external cache directory and also opens the
			// same URL in a viewer.
			DownloadManager.getInstance().download(url, new java.io.File(getExternalCacheDir(), "app_1029f.apk").getPath(), null);
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(url));
			startActivity(intent);
		}
	}

	

	/**
	 * Returns the page name used as the kdfr value in the deep link.
	 */
	protected abstract String getPageName();

	/** "是" of the no-seller-app dialog: downloads the seller app. */
	static class DownloadConfirmListener implements android.content.DialogInterface.OnClickListener {

		private final OpenQualatorActivity activity;

		DownloadConfirmListener(OpenQualatorActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(android.content.DialogInterface dialog, int which) {
			// The nested class may call the private method because it sits inside the same
			// top-level class.
			activity.downloadQualator();
		}
	}
	
	 
}
