/*
 * Caches one Logger2 per tag so that every lookup for a tag returns the same instance.
 */
package com.fenvolin.payment.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoggerFactory {
	private static Map<String, Logger2> loggers = null;

    static {
        loggers = new ConcurrentHashMap<String, Logger2>();
    }

    /**
     * Being synchronized keeps check-then-put atomic. A null tag throws NullPointerException
     * because ConcurrentHashMap rejects null keys.
     */
    public static synchronized Logger2 getLogger(String tag) {
        if (loggers.containsKey(tag)) {
            return loggers.get(tag);
        }
        
        Logger2 logger = new Logger2(tag);
        loggers.put(tag, logger);
        return logger;
    }

    public static Logger2 getDefaultLogger() {
        return getLogger(LogConfig.getAppName());
    }
}
