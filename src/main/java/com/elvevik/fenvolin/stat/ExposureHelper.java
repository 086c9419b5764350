package com.elvevik.fenvolin.stat;

import android.content.Context;

import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

/**
 * Reports statistics events. The analytics service is not part of this build: events are only
 * logged, as when the service is absent.
 */
public class ExposureHelper {

    private static final Logger logger = LoggerFactory.getLogger("stat");

    public static void report(Context context, ExposureEvent event) {
        logger.debug("exposure: " + event);
    }
}
