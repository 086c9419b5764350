/*
 * Holds the process-wide set of log appenders, keyed by appender name, in a map shared by all
 * threads. Logger2 asks for the whole list on every write. LogDispatcher looks up a buffered
 * appender again by name on its worker thread. setAppender replaces the set with exactly one
 * entry.
 */
package com.fenvolin.lib.log;

import com.android.internal.util.Predicate;
import com.fenvolin.log.appender.ConsoleLogAppender;
import com.fenvolin.log.appender.LogAppender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppenderRegistry {
    /** key=appendName value=LogAppender */
	private static Map<String, LogAppender> appenders = new ConcurrentHashMap<String, LogAppender>();

	static {
		// never true; only keeps a reference to Predicate
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * Copies the map's values into a new list, so callers can iterate it while the map changes.
	 * When the map is empty, a new console appender is returned but not stored, so
	 * getAppender("append_console") still yields null.
	 */
	public static List<LogAppender> getAppenders() {
	    List<LogAppender> _appenders = new ArrayList<LogAppender>();
	    Collection<LogAppender> appenderObjects = appenders.values();
	    Iterator<LogAppender> i= appenderObjects.iterator();
	    while (i.hasNext()){
	        LogAppender appender = i.next();
	        _appenders.add(appender);
	    }
	    if(_appenders == null || _appenders.size() == 0){
	        _appenders.add(new ConsoleLogAppender("append_console"));
	    }
	    return _appenders;
	}
	
	public static LogAppender getAppender(String appendName){
	    return appenders.get(appendName);
	}

	/**
	 * Makes appender the only one logs go to (LogConfig.setLogMode).
	 */
	public static void setAppender(LogAppender appender) {
		// Clearing first drops any appender stored under a different name. Between the clear and
		// the put, a reader can briefly see an empty map and get the console fallback.
		appenders.clear();
		appenders.put(appender.getAppendName(), appender);
	}
}
