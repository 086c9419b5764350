/*
 * Caches one Logger2 per tag, creating it lazily under a lock so that concurrent first requests
 * for a tag share one instance. The "crashlog" tag gets a CrashLogger instead. flushAll, which
 * LogDispatcher calls before quitting its thread, flushes every cached logger.
 */
package com.fenvolin.lib.log;

import com.android.internal.util.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoggerFactory {
    private static Map<String, Logger2> loggers = null;
    static{
    	loggers = new ConcurrentHashMap<String, Logger2>();
    	// never true; only keeps a reference to Predicate
    	if (Boolean.FALSE) {
    		System.out.println(Predicate.class);
    	}
    }
    
    public static Logger2 getLogger(Class<?> classType){
    	return getLogger(classType.getName());
    }
    public static Logger2 getLogger(String tag){
    	Logger2 logger = null;
    	// The fast path reads without locking. A miss rechecks inside the lock, so two threads
    	// asking for a new tag still get the same object.
    	if(loggers.containsKey(tag)){
    		logger =  loggers.get(tag);
    	}
    	else{
    		synchronized (loggers) {
    			logger = loggers.get(tag);
    			if (logger == null) {
    				logger = new Logger2(tag);
    				// For "crashlog" the plain Logger2 built above is replaced before caching, so
    				// that tag always maps to a CrashLogger.
    				if("crashlog".equals(tag)){
    					logger = new CrashLogger("crashlog");//crash log
    				}
    				loggers.put(tag, logger);
    			}
    		}
    	}
    	return logger;
    }

    public static void flushAll() {
        List<Logger2> _loggers = LoggerFactory.getAllLoggers();
        if(_loggers == null || _loggers.size() == 0){
        	return;
        }
        for(int i=0;i<_loggers.size();i++){
        	_loggers.get(i).flush();
        }
    }
    public static List<Logger2> getAllLoggers() {
        // Copies the values into a new list, so flushAll iterates a snapshot while other threads
        // may still add loggers to the map.
        List<Logger2> _loggers = new ArrayList<Logger2>();
	    Collection<Logger2> objects = loggers.values();
	    Iterator<Logger2> i= objects.iterator();
	    while (i.hasNext()){
	        Logger2 logger = i.next();
	        _loggers.add(logger);
	    }
        return _loggers;
    }
    
}
