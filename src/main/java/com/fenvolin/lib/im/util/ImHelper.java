package com.fenvolin.lib.im.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvolin.lib.im.ConnectionManager;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.TaskRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared helpers of the IM module: its logger.
 */
public class ImHelper {

    private static final Logger logger = LoggerFactory.getLogger("im");
    private static final Set<Long> historyLoaded = new HashSet<Long>();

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

    /**
     * Whether a chat should fetch its history from the server: once a run, when connected;
     * force asks again even when it was fetched already.
     */
    public static synchronized boolean shouldLoadHistory(long participantId, boolean force) {
        if (!ConnectionManager.getInstance().isConnected()) {
            return false;
        }
        return historyLoaded.add(participantId) || force;
    }

    /** Opens a link of a message in a browser (or the app that takes it). */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!TaskRunner.startActivity(context, intent)) {
            logger.info("no app opens " + url);
        }
    }
}
