/*
 * Handles uncaught exceptions. It first writes the throwable to the "crashlog" logger, then either
 * passes it on to the earlier default handler or kills the process.
 */
package com.fenvolin.lib.log;

import com.android.internal.util.Predicate;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	protected static final Logger2 logger = CrashLogger.getLogger("crashlog");
	
	public static CrashHandler instance = null;
	
	/**
	 * Captured when this object is constructed, so it is the default handler at that moment, not
	 * at crash time.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	static {
		// never true; only keeps a reference to Predicate
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		logger.errorWithThrowable("crash happended", throwable);
		// When logging is disabled, the earlier handler is skipped even if one exists, and the
		// process is ended directly.
		if(LogConfig.isEnabled() && defaultHandler != null){
			defaultHandler.uncaughtException(thread, throwable);
		}
		else{
			android.os.Process.killProcess(android.os.Process.myPid());
		    System.exit(1);
		}
	}
	
	

}
