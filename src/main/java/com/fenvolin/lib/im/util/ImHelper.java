package com.fenvolin.lib.im.util;

import android.content.Context;

import com.fenvolin.lib.im.ConnectionManager;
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

    /**
     * The same user logged in to another app sharing the module: that app keeps the connection,
     * this one lets it go.
     */
    public static void onSameUserInOtherApp(Context context) {
        logger.info("same im user logged in to another app, closing this connection");
        ConnectionManager.getInstance().setActive(false);
    }
}
