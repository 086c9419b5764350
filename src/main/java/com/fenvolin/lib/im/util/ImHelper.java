package com.fenvolin.lib.im.util;

import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

/**
 * Shared helpers of the IM module: its logger.
 */
public class ImHelper {

    private static final Logger logger = LoggerFactory.getLogger("im");

    public static Logger getLogger() {
        return logger;
    }
}
