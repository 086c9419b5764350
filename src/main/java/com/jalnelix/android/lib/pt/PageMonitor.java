/*
 * Measures metrics for each activity and reports one event each time an activity stops.
 * PageMonitor is a lazily created singleton. Once registered with an Application, it receives
 * activity lifecycle callbacks and forwards create, start, resume, pause, stop and destroy to a
 * single PageTracker. The tracker keeps one PageInfo per activity class name. It captures traffic
 * and memory baselines at create and at later starts, turns them into deltas at stop, and averages
 * FPS samples between resume and pause. After each report the entry is replaced by a snapshot that
 * carries only the timestamps, and the next start takes fresh baselines for it.
 */
package com.jalnelix.android.lib.pt;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.TrafficStats;
import android.support.v4.app.Fragment;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.fps.FpsListener;
import com.jalnelix.android.lib.fps.FpsMonitor;
import com.jalnelix.android.lib.lifecycle.app.LifecycleManager;
import com.jalnelix.android.lib.lifecycle.app.LifecycleState;
import com.jalnelix.android.lib.lifecycle.app.Parameter;
import com.jalnelix.android.lib.lifecycle.callback.LifecycleCallback;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;

import java.util.HashMap;

/**
 * @description page 性能指标监测入口
 * 主要对页面显示耗时以及页面 FPS 进行监测
 */
class PageMonitor implements LifecycleCallback {

	/**
	 * There is one tracker per monitor, so every activity shares its page map and its running FPS
	 * value.
	 */
	private final PageTracker tracker = new PageTracker();

	private static volatile PageMonitor instance;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	private PageMonitor() {
	}

	/**
	 * Uses double-checked locking, and the volatile field makes the constructed instance visible
	 * to threads that pass the unlocked null check.
	 */
	static PageMonitor getInstance() {
		if (instance == null) {
			synchronized (PageMonitor.class) {
				if (instance == null) {
					instance = new PageMonitor();
				}
			}
		}
		return instance;
	}

	/**
	 * Nothing is tracked until this runs. A null application throws here, while unregister
	 * silently ignores null.
	 */
	void register(Application application) {
		if (application == null) {
			throw new RuntimeException("application should not be null");
		}
		LifecycleManager.getInstance(application).register(this);
	}

	@Override
	public void onActivityLifecycle(LifecycleState state, Activity activity, Parameter parameter) {
		switch (state) {
			case OnCreate:
				onPageLaunchEvent(activity);
				break;
			case OnStart:
				onPageStartedEvent(activity);
				break;
			case OnResume:
				onPageResumedEvent(activity);
				break;
			case OnPause:
				onPagePausedEvent(activity);
				break;
			case OnStop:
				onPageStoppedEvent(activity);
				break;
			// OnDestroy drops the tracked entry. Any other states are ignored.
			case OnDestroy:
				onPageCreatedEvent(activity);
				break;
		}
	}

	@Override
	public void onFragmentLifecycle(LifecycleState state, Fragment fragment, Parameter parameter) {

	}

	private void onPageCreatedEvent(Activity activity) {
		// unregister the tracked activity if needed
		tracker.onPageDestroyed(activity);
	}

	private void onPagePausedEvent(Activity activity) {
		tracker.onPagePaused(activity);
	}

	private void onPageResumedEvent(Activity activity) {
		tracker.onPageResumed(activity);
	}

	private void onPageStoppedEvent(Activity activity) {
		// do report page stopped
		tracker.onPageStopped(activity);
	}

	private void onPageStartedEvent(Activity activity) {
		tracker.onPageStarted(activity);
	}

	private void onPageLaunchEvent(Activity activity) {
		// used to statics the launched cost time
		WDPT.reportLaunchTime();

		tracker.trackPage(activity);
	}

	void unregister(Application application) {
		if (application != null) {
			LifecycleManager.getInstance(application).unregister(this);
		}
	}

	/**
	 * Pages are keyed by activity class name, so two live instances of the same class share and
	 * overwrite a single entry.
	 */
	static class PageTracker implements FpsListener {

		// page 追踪, 以 activity 类名为 key
		private HashMap<String, PageInfo> pages = new HashMap<>(2);
		/**
		 * Holds the running FPS average. It is reset to 60 at each pause and moves halfway toward
		 * each new sample.
		 */
		private int fps = 60;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}

		private PageInfo findPage(Activity activity) {
			String pageName = activity.getClass().getName();
			return pages.get(pageName);
		}

		private void removePage(Activity activity) {
			String pageName = activity.getClass().getName();
			pages.remove(pageName);
		}

		private void putPage(String key, PageInfo value) {
			pages.put(key, value);
		}

		/**
		 * Fills pauseTime, and only while it is still zero, so it is set on the first start after
		 * creation. Snapshots copy it, so later starts keep that first value.
		 */
		private void recordStartTime(Activity activity) {
			PageInfo pageInfo = findPage(activity);
			if (pageInfo != null && pageInfo.pauseTime == 0) {
				pageInfo.pauseTime = System.currentTimeMillis();
			}
		}

		/**
		 * Replaces the entry with a new PageInfo that keeps the name, startTime and pauseTime but
		 * has zero traffic, memory and FPS. It is marked as a snapshot so the next start takes new
		 * baselines for it.
		 */
		private void clonePage(Activity activity) {
			// 复制 pageInfo, 保留时间信息及 page
			PageInfo pageInfo = findPage(activity);
			if (pageInfo != null) {
				PageInfo snapInfo = new PageInfo();
				snapInfo.isSnapshot = true;
				snapInfo.pageName = pageInfo.pageName;
				snapInfo.startTime = pageInfo.startTime;
				snapInfo.pauseTime = pageInfo.pauseTime;

				putPage(snapInfo.pageName, snapInfo);
			}
		}

		/**
		 * arg1 is received plus sent bytes over the interval, arg2 the averaged FPS, and arg3
		 * pauseTime minus startTime. The figures are deltas only if updateTraffic and updateMemory
		 * ran first.
		 */
		private void reportPage(Activity activity) {
			PageInfo pageInfo = findPage(activity);
			if (pageInfo != null) {
				String arg1 = String.valueOf(pageInfo.totalTxBase + pageInfo.totalRxBase);
				String arg2 = String.valueOf(pageInfo.avgFps);
				String arg3 = String.valueOf(pageInfo.pauseTime - pageInfo.startTime);

				HashMap<String, String> args = new HashMap<>(6);
				args.put("mobile_rx", String.valueOf(pageInfo.mobileRxBase));
				args.put("mobile_tx", String.valueOf(pageInfo.mobileTxBase));
				// Wifi figures are total minus mobile. For example, a total received delta of 5000
				// bytes and a mobile delta of 1200 gives wifi_rx 3800.
				args.put("wifi_rx", String.valueOf(pageInfo.totalRxBase - pageInfo.mobileRxBase));
				args.put("wifi_tx", String.valueOf(pageInfo.totalTxBase - pageInfo.mobileTxBase));
				args.put("mem_used", String.valueOf(pageInfo.memUsed));
				args.put("mem_avail", String.valueOf(pageInfo.memAvail));

				PageEvent.PageEventBuilder traceBuilder = new PageEvent.PageEventBuilder();
				traceBuilder.setEventId(3101).setArg1(arg1).setArg2(arg2)
						.setArg3(arg3).setArgs(args).setPage(pageInfo.pageName);
				WDUT.commitEvent(traceBuilder);
			}
		}

		/**
		 * Converts each baseline into a delta in place. A baseline of 1000 with a current counter
		 * of 1500 leaves 500.
		 */
		private void updateTraffic(Activity activity) {
			PageInfo pageInfo = findPage(activity);
			if (pageInfo != null) {
				pageInfo.totalRxBase = TrafficStats.getTotalRxBytes() - pageInfo.totalRxBase;
				pageInfo.totalTxBase = TrafficStats.getTotalTxBytes() - pageInfo.totalTxBase;
				pageInfo.mobileRxBase = TrafficStats.getMobileRxBytes() - pageInfo.mobileRxBase;
				pageInfo.mobileTxBase = TrafficStats.getMobileTxBytes() - pageInfo.mobileTxBase;
			}
		}

		/**
		 * Only snapshot entries, which are left behind by a stop, register the FPS listener again
		 * and take new baselines. A fresh entry from trackPage has already done both.
		 */
		private void resumeMonitoring(Activity activity) {
			PageInfo pageInfo = findPage(activity);
			if (pageInfo != null && pageInfo.isSnapshot) {
				FpsMonitor.getInstance().register(activity.getApplicationContext(), this);
				captureBaseline(pageInfo, activity);
			}
		}

		/**
		 * memUsed holds the available memory at baseline time for now. updateMemory later
		 * subtracts the available memory at stop from it.
		 */
		private void captureBaseline(PageInfo pageInfo, Activity activity) {
			if (pageInfo != null) {

				pageInfo.totalRxBase = TrafficStats.getTotalRxBytes();
				pageInfo.totalTxBase = TrafficStats.getTotalTxBytes();
				pageInfo.mobileRxBase = TrafficStats.getMobileRxBytes();
				pageInfo.mobileTxBase = TrafficStats.getMobileTxBytes();

				ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
				ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
				activityManager.getMemoryInfo(memoryInfo);
				pageInfo.memUsed = memoryInfo.availMem;
			}
		}

		/**
		 * Called on create. It overwrites any existing entry for the same class name, including a
		 * snapshot.
		 */
		public void trackPage(Activity activity) {
			String pageName = activity.getClass().getName();

			PageInfo pageInfo = new PageInfo();
			pageInfo.pageName = pageName;
			pageInfo.startTime = System.currentTimeMillis();
			// do analysis traffic
			captureBaseline(pageInfo, activity);
			putPage(pageName, pageInfo);

			FpsMonitor.getInstance().register(activity.getApplicationContext(), this);
		}

		/**
		 * For example, 800 MB available at baseline and 700 MB at stop give memUsed 100 MB and
		 * memAvail 700 MB. The result is negative if more memory is free at stop.
		 */
		private void updateMemory(Activity activity) {
			PageInfo pageInfo = findPage(activity);
			if (pageInfo != null) {
				ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
				ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
				activityManager.getMemoryInfo(memoryInfo);
				pageInfo.memAvail = memoryInfo.availMem;
				pageInfo.memUsed = pageInfo.memUsed - memoryInfo.availMem;
			}
		}

		public void onPageStarted(Activity activity) {
			recordStartTime(activity);

			resumeMonitoring(activity);
		}

		/**
		 * The order matters. Deltas must be computed before reportPage reads them, and clonePage
		 * must run after reporting because it drops those figures.
		 */
		public void onPageStopped(Activity activity) {
			updateTraffic(activity);
			updateMemory(activity);
			reportPage(activity);
			clonePage(activity);
		}

		public void onPageDestroyed(Activity activity) {
			removePage(activity);
		}

		private void onPageResumed(Activity activity) {
			// Re-attaches the FPS listener detached at pause, without registering it twice.
			FpsMonitor.getInstance().unregister(this);
			FpsMonitor.getInstance().register(activity.getApplicationContext(), this);
		}

		/**
		 * Stores the running average in the page, then resets it so the next resumed page starts
		 * from 60 instead of carrying over this value.
		 */
		public void onPagePaused(Activity activity) {
			FpsMonitor.getInstance().unregister(this);
			PageInfo pageInfo = findPage(activity);
			if (pageInfo != null) {
				pageInfo.avgFps = fps;
			}
			fps = 60;
		}

		@Override
		public void onFps(int fps) {
			// Takes the integer average of the previous value and the new sample. Starting at 60,
			// a sample of 40 gives 50, then a sample of 30 gives 40, so recent samples weigh most.
			this.fps = (this.fps + fps) / 2;
		}

	}

	/**
	 * The traffic fields hold counter baselines from captureBaseline until stop, and byte deltas
	 * after it. memUsed follows the same pattern of baseline first, difference at stop.
	 */
	static class PageInfo implements Cloneable {
		public long startTime;
		public long pauseTime;
		public String pageName;
		public long totalRxBase;
		public long totalTxBase;
		public long mobileTxBase;
		public long mobileRxBase;
		public int avgFps;
		public long memAvail;
		public long memUsed;
		public boolean isSnapshot;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}

		/**
		 * Copies every field onto the object returned by super.clone.
		 */
		@Override
		public Object clone() throws CloneNotSupportedException {
			PageInfo clone = (PageInfo) super.clone();
			clone.startTime = startTime;
			clone.pageName = pageName;
			clone.pauseTime = pauseTime;
			clone.totalRxBase = totalRxBase;
			clone.totalTxBase = totalTxBase;
			clone.mobileTxBase = mobileTxBase;
			clone.mobileRxBase = mobileRxBase;
			clone.avgFps = avgFps;
			clone.memAvail = memAvail;
			clone.memUsed = memUsed;
			clone.isSnapshot = isSnapshot;
			return clone;
		}
	}

}
