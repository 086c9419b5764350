package com.fenvolin.lib.log;

import com.android.internal.util.Predicate;
import com.fenvolin.log.appender.CrashLogAppender;
import com.fenvolin.log.appender.LogAppender;

import java.util.ArrayList;
import java.util.List;

/**
 * A Logger2 whose output goes only to a crash-log appender, never to the registry's appenders.
 */
class CrashLogger extends Logger2 {

	static {
		// never true; only keeps a reference to Predicate
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public CrashLogger(String tag) {
		super(tag);
	}
    @Override
    protected List<LogAppender> getAppenders(){
    	List<LogAppender> appenders = new ArrayList<LogAppender>();
    	appenders.add(new CrashLogAppender("crashlog"));
    	return appenders;
    }
}
