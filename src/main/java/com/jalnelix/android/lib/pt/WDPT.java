/*
 * Entry point of the APM module. init brings up WDUT and, only if that succeeds, starts page,
 * leak, remote-config and close monitoring, then stores the application for later use. release
 * stops every monitor and runs when the close broadcast arrives. attachBaseContext and
 * reportLaunchTime together measure the time from base-context attach to the first activity
 * creation.
 */
package com.jalnelix.android.lib.pt;

import android.app.Application;
import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.pt.util.DebugChecker;
import com.jalnelix.android.lib.ut.StatConfiguration;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;

/**
 * @description APM 模块
 * 主要监测页面性能指标，包括页面着屏时间[PageMonitor]，页面流量监控，页面 FPS 监控，主线程卡顿监控[BlockMonitor]，内存泄漏监控[LeakMonitor]等
 */

public class WDPT {

	/**
	 * Set at the end of init, after initConfig and the close-receiver registration, and null until
	 * then. release passes it to each monitor as it is.
	 */
	static Application application;

	/**
	 * Zero means there is nothing to report. It is set only in debuggable apps.
	 */
	private static volatile long launchStartTime;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public synchronized static boolean init(StatConfiguration configuration) {
		boolean bHasInitUT = WDUT.init(configuration);

		if (bHasInitUT) {
			PageMonitor.getInstance().register(configuration.application);
			// LeakCanary is installed only in debuggable apps.
			if (DebugChecker.isDebuggable(configuration.application)) {
				LeakMonitor.getInstance().install(configuration.application);
			}
			ApmConfigManager.getInstance().initConfig();
			CloseMonitor.getInstance().register(configuration.application);
			application = configuration.application;
			bHasInitUT = true;
		}

		return bHasInitUT;
	}

	static void release() {
		PageMonitor.getInstance().unregister(application);
		BlockMonitor.getInstance().stop();
		LeakMonitor.getInstance().release(application);
		CloseMonitor.getInstance().unregister(application);
		ApmConfigManager.getInstance().release();
	}


	public static void attachBaseContext(Context context) {
		//记录启动时间
		if (DebugChecker.isDebuggable(context)) {
			launchStartTime = System.currentTimeMillis();
		}
	}

	static void reportLaunchTime() {
		//测量应用启动时间
		if (launchStartTime != 0) {
			long during = System.currentTimeMillis() - launchStartTime;
			// Reset before reporting, so only the first activity creation after attachBaseContext
			// is reported. For example, an attach at 1000 and a create at 1800 give 800 ms.
			launchStartTime = 0;
			if (during > 0) {
				PageEvent.PageEventBuilder traceBuilder = new PageEvent.PageEventBuilder();
				traceBuilder.setEventId(3105)
						.setPage("launching").setArg1(String.valueOf(during));
				WDUT.commitEvent(traceBuilder);
			}
		}
	}

}
