/*
 * Application base that stores the app version into AppUtils at attach time, records the current
 * process name, and follows activity lifecycles through the ActivityTracker registered in
 * onCreate. The tracker keeps a stack of weak activity references and two counters. When the
 * counters leave or return to zero, they mark the first creation, entering and leaving the
 * foreground, and the last destruction; those moments fire broadcasts and the registered
 * listeners.
 */
package com.fenvolin.compat;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fenvolin.AppUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseApplication extends Application {
	private Context context;

	private String processName;

	private WeakReference<Activity> currentActivity;
	private final List<LifecycleListener> listeners =
			new CopyOnWriteArrayList<LifecycleListener>();
	private final AtomicInteger createdCount = new AtomicInteger();
	private final AtomicInteger startedCount = new AtomicInteger();

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		context = base;
		//inject version name via reflection
		try{
			// Writes the installed versionName into the private static cachedVersion field of
			// AppUtils by reflection. Any failure, such as a missing field, is only printed, and
			// startup continues.
			Field f = AppUtils.class.getDeclaredField("cachedVersion");
			f.setAccessible(true);
			f.set(null, context.getPackageManager().getPackageInfo(base.getPackageName(),0).versionName);
		}catch(Exception e){
			e.printStackTrace();
		}

		//get process name
		int pid = android.os.Process.myPid();
		// Matches this pid among the running app processes. If none matches, processName stays
		// null.
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				processName = appProcess.processName;
				break;
			}
		}
	}

	public boolean isDebuggable(){
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(new ActivityTracker(this));
	}

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Called only on counter edges (first created, first started, last stopped, last destroyed),
	 * never once per activity.
	 */
	public interface LifecycleListener {
		void onCreated(Activity activity);
		void onStarted(Activity activity);
		void onStopped(Activity activity);
		void onDestroyed(Activity activity);
	}

	class ActivityTracker implements ActivityLifecycleCallbacks {
		final BaseApplication application;

		ActivityTracker(BaseApplication application) {
			this.application = application;
		}

		@Override
		public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
			final WeakReference<Activity> reference = new WeakReference<Activity>(activity);
			application.addActivity(activity);
			// getAndIncrement returns the old value, so 0 marks the first live activity.
			// currentActivity is set only then, and only when listeners exist.
			if (application.createdCount.getAndIncrement() == 0) {
				if (!application.listeners.isEmpty()) {
					application.currentActivity = reference;
					for (LifecycleListener l : application.listeners) {
						l.onCreated(activity);
					}
				}
			}
		}

		@Override
		public void onActivityStarted(Activity activity) {
			// The count going from 0 to 1 means the app came to the foreground, and false is
			// broadcast for that case.
			if (application.startedCount.getAndIncrement() == 0) {
				application.sendLifeCycleBroadcast(false);
				if (!application.listeners.isEmpty()) {
					for (LifecycleListener l : application.listeners) {
						l.onStarted(activity);
					}
				}
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
			// decrementAndGet returns the new value, so 0 means no activity is started any more,
			// and true is broadcast.
			if (application.startedCount.decrementAndGet() == 0) {
				application.sendLifeCycleBroadcast(true);
				if (!application.listeners.isEmpty()) {
					for (LifecycleListener l : application.listeners) {
						l.onStopped(activity);
					}
				}
			}
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			application.removeActivity(activity);
			if (application.createdCount.decrementAndGet() == 0) {
				if (!application.listeners.isEmpty()) {
					for (LifecycleListener l : application.listeners) {
						l.onDestroyed(activity);
					}
				}
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}
	}

	/**
	 * Returns the newest entry's activity. It returns null when the stack is empty or that
	 * activity has been garbage collected.
	 */
	public Activity getTopActivity() {
		int len = activityStack.size();
		if(activityStack != null && len > 0) {
			return activityStack.get(len - 1).get();
		}
		return null;
	}

	/**
	 * Ordered oldest to newest. Because it is a copy-on-write list, removeActivity can remove
	 * while iterating.
	 */
	protected List<WeakReference<Activity>> activityStack = new CopyOnWriteArrayList<WeakReference<Activity>>();
	private void addActivity(Activity activity) {
		if(activity != null) {
			activityStack.add(new WeakReference<Activity>(activity));
			notifyActivityCountChanged();
		}
	}

	private void notifyActivityCountChanged() {
		Intent intent = new Intent();
		intent.setAction("com.qualator.ACTIVITY_LIST_CHANGE");
		intent.putExtra("activity_count", activityStack.size());
		sendBroadcast(intent);
	}
	/**
	 * status is true when the last started activity stops, and false when the first one starts.
	 */
	private void sendLifeCycleBroadcast(boolean status){
		Intent intent = new Intent();
		intent.setAction("com.qualator.APP_LIFE_CYCLE");
		intent.putExtra("life_status", status);
		sendBroadcast(intent);
	}
	private void removeActivity(Activity activity){
		// Only the first entry holding this exact instance is removed. Entries whose activity was
		// collected are left in place.
		for(WeakReference<Activity> a : activityStack){
			if (a == null) {
				continue;
			}
			Activity act = a.get();
			if (act != null && activity != null && act == activity) {
				activityStack.remove(a);
				notifyActivityCountChanged();
				break;
			}
		}
	}

	public void killProcess(){
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
	}
}
