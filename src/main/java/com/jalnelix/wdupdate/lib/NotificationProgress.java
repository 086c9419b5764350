/*
 * Shows the download as an ongoing system notification. The constructor posts it at 0%, and
 * onProgress updates the bar and percentage. onFinished cancels it on ApkDownloader.ERROR;
 * otherwise it marks the notification complete, then on the main thread removes it and installs
 * the downloaded APK.
 */
package com.jalnelix.wdupdate.lib;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class NotificationProgress implements ProgressListener {

	private Context context;
	private NotificationManager notificationManager;
    private int notificationId;
	private NotificationCompat.Builder builder;
	
	public NotificationProgress(Context con) {
		this.context = con;
		// The id comes from the current time, so separate instances are unlikely to share a
		// notification slot.
		this.notificationId = Math.abs((int) System.currentTimeMillis());
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(con);
		builder.setContentTitle(getUpdatingText());
		builder.setContentText("0%");
		builder.setOngoing(true);
		builder.setContentIntent(PendingIntent.getActivity(con, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
		builder.setSmallIcon(con.getApplicationInfo().icon);
		builder.setProgress(100, 0, false);
		notificationManager.notify(notificationId, builder.build());
	}
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onProgress(int progress) {
		builder.setProgress(100, progress, false);
		builder.setContentText(String.valueOf(progress) + "%");
		notificationManager.notify(notificationId, builder.build());
	}

	@Override
	public void onFinished(int status, final String file) {
		// Any status other than ERROR, not only 200, is treated as success.
		if (status == ApkDownloader.ERROR) {
			notificationManager.cancel(notificationId);
		} else {
			builder.setContentText("下载完成");
			// A maximum of 0 removes the progress bar from the notification.
			builder.setProgress(0, 0, false);
			notificationManager.notify(notificationId, builder.build());
			UpdateUtil.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					notificationManager.cancel(notificationId);
					UpdateUtil.installApk(context, file);
				}
			});
		}
		
	}

    private String getUpdatingText(){
        return context.getResources().getString(R.string.LibUpdateToast_IsUpdating);
    }

}
