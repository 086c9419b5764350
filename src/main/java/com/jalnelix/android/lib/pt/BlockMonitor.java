/*
 * Watches the main thread for blocks through BlockCanary and reports each block as a tracking
 * event. start installs BlockCanary with a config whose threshold depends on WDUT debug mode, then
 * hooks block events. The hook reads the newest log file back as a Block, picks an event id from
 * its cost, and commits base64-encoded summary and stack text. stop stops the installed
 * BlockCanary.
 */
package com.jalnelix.android.lib.pt;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.github.moduth.blockcanary.BlockCanary;
import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.BlockCanaryCore;
import com.github.moduth.blockcanary.OnBlockEventInterceptor;
import com.github.moduth.blockcanary.log.Block;
import com.github.moduth.blockcanary.log.BlockCanaryInternals;
import com.github.moduth.blockcanary.log.PerformanceUtils;
import com.jalnelix.android.lib.pt.util.DebugChecker;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.jalnelix.android.lib.ut.util.EncodeUtil;

import java.io.File;
import java.util.List;

/**
 * @description 主线程卡顿检测
 * 一般采用 [BlockCanary]
 */
class BlockMonitor {

	private static volatile BlockMonitor instance;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	private BlockMonitor() {
	}

	static BlockMonitor getInstance() {
		if (instance == null) {
			synchronized (BlockMonitor.class) {
				if (instance == null) {
					instance = new BlockMonitor();
				}
			}
		}
		return instance;
	}

	@SuppressWarnings("WeakerAccess")
	void start(Application application) {
		BlockCanary.install(application, new BlockMonitorConfig(application)).start();
		BlockCanaryCore.get().setOnBlockEventInterceptor(new OnBlockEventInterceptor() {
			@Override
			public void onBlockEvent(Context context, String timeStart) {
				// This BlockCanary hands on only the block's start; the block is read back from
				// the log it has just written.
				Block block = latestBlock();
				if (block == null) {
					return;
				}
				// Wall time minus thread time. For example, 6000 - 500 = 5500, which is at least
				// 5000 and gives event 3006, while 4800 - 300 = 4500 gives 3007.
				long stackCost = block.timeCost - block.threadTimeCost;
				PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder();
				builder.setEventId(stackCost >= 5000L ?
						3006 : 3007)
						.setArg1(EncodeUtil.base64Encode(block.getBasicString()))
						.setArg2(EncodeUtil.base64Encode(block.getCpuString()))
						.setArg3(EncodeUtil.base64Encode(block.getTimeString()))
						.setPage("Page_UT");
				// Only the first stack entry is sent. Its first line, up to the first "\r\n", is
				// dropped and the rest is trimmed, so an entry with no "\r\n" yields an empty
				// string.
				List<String> logs = block.threadStackEntries;
				if (logs != null && logs.size() > 0) {
					String stackLog = logs.get(0);
					if (!TextUtils.isEmpty(stackLog)) {
						String s = stackLog.split("\r\n")[0];
						builder.setEncodedArgs(EncodeUtil.base64Encode(stackLog.substring(s.length()).trim()));
					}
				}
				WDUT.commitEvent(builder);
			}

		});
	}

	/**
	 * Returns the log with the greatest lastModified, and with ">=" a tie goes to the later file
	 * in the array. Returns null when the list is null or empty.
	 */
	private static Block latestBlock() {
		File[] logs = BlockCanaryInternals.getLogFiles();
		File latest = null;
		if (logs != null) {
			for (File log : logs) {
				if (latest == null || log.lastModified() >= latest.lastModified()) {
					latest = log;
				}
			}
		}
		return latest == null ? null : Block.newInstance(latest);
	}

	public void stop() {
		BlockCanary.get().stop();
	}

	/**
	 * Block threshold and display settings handed to BlockCanary at install.
	 */
	private static class BlockMonitorConfig extends BlockCanaryContext {

		private Context context;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}

		public BlockMonitorConfig(Context mContext) {
			// Only the application context is held, so this config keeps no Activity reachable.
			this.context = mContext.getApplicationContext();
		}

		/**
		 * @return 卡顿阈值(ms), debug 下按 cpu 核数缩小
		 */
		@Override
		public int getConfigBlockThreshold() {
			// Integer division applies, so with 3 cores 2000 / 3 gives 666.
			boolean debug = WDUT.debug();
			// In WDUT debug mode 2000 is divided by the number of CPU cores, so 4 gives 500.
			// Otherwise the value is 5000.
			return debug ? 2000 / PerformanceUtils.getNumCores() : 5000;
		}

		/**
		 * The BlockCanary display is on only when DebugChecker reports the app's context as
		 * debuggable.
		 */
		@Override
		public boolean isNeedDisplay() {
			return DebugChecker.isDebuggable(context);
		}
	}
}
