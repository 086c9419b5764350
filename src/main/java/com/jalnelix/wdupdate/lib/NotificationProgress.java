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
		this.notificationId = Math.abs((int) System.currentTimeMillis());
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(con);
		builder.a(getUpdatingText());
		builder.b("0%");
		builder.a(true);
		builder.a(PendingIntent.getActivity(con, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
		builder.a(con.getApplicationInfo().icon);
		builder.a(100, 0, false);
		notificationManager.notify(notificationId, builder.a());
	}
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onProgress(int progress) {
		builder.a(100, progress, false);
		builder.b(String.valueOf(progress) + "%");
		notificationManager.notify(notificationId, builder.a());
	}

	@Override
	public void onFinished(int status, final String file) {
		if (status == ApkDownloader.ERROR) {
			notificationManager.cancel(notificationId);
		} else {
			builder.b("下载完成");
			builder.a(0, 0, false);
			notificationManager.notify(notificationId, builder.a());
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
