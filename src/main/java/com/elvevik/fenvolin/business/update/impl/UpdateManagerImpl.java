/*
 * Adapts the library singleton com.jalnelix.wdupdate.lib.UpdateManager to this app's UpdateManager
 * interface. initUpdate configures the singleton with debug and automatic popup both off.
 * checkForUpdate registers a callback and then starts the check. The callback opens the update
 * screen through Router when a response arrives with status 1 or 2. installUpdate then downloads
 * such a response, reporting progress when a listener is given.
 */
package com.elvevik.fenvolin.business.update.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.business.update.UpdateManager;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.wdupdate.lib.ProgressListener;
import com.jalnelix.wdupdate.lib.UpdateCallback;
import com.jalnelix.wdupdate.lib.UpdateResponse;

public class UpdateManagerImpl implements UpdateManager {
    private static final Logger2 LOG = LoggerFactory.getLogger(UpdateManagerImpl.class.getSimpleName());

    @Override
    public void initUpdate(Context context) {
        com.jalnelix.wdupdate.lib.UpdateManager.getInstance().init(context);
        com.jalnelix.wdupdate.lib.UpdateManager.getInstance().setDebug(false);
        //不自动弹出“更新”框
        com.jalnelix.wdupdate.lib.UpdateManager.getInstance().setAutoPopup(false);
    }

    @Override
    public void checkForUpdate(final Context context) {
        com.jalnelix.wdupdate.lib.UpdateManager updateManager = com.jalnelix.wdupdate.lib.UpdateManager.getInstance();
        //设置更新回调监听
        updateManager.setUpdateListener(new UpdateCallback() {


            @Override
            public void onResult(int status, UpdateResponse updateResponse) {
                // Logs the status with the response as JSON, or with an empty string when the
                // response is null.
                LOG.info("onUpdateReturn status:" + status + " UpdateResponse:" + (updateResponse == null ? "" : JSON.toJSON(updateResponse)));
                // Only a non-null response with status 1 or 2 opens the update screen; any other
                // outcome is only logged. The captured context is the one Router opens from.
                if (updateResponse != null &&
                        ((status == 1)
                                || status == 2)) {
                    LOG.info("UIRouteHelper.update");
                    Router.openUpdate(context, updateResponse);
                }
            }
        });

        // The check starts only after the callback is registered, so the result of this check
        // reaches it.
        updateManager.checkUpdate();
    }

    @Override
    public void installUpdate(Context context, UpdateResponse response, boolean hasNavigate,
                              ProgressListener listener) {
        // A null listener leaves the download listener untouched and only starts the download.
        if (listener != null) {
            com.jalnelix.wdupdate.lib.UpdateManager.getInstance().setDownloadListener(listener);
        }
        com.jalnelix.wdupdate.lib.UpdateManager.getInstance().downloadUpdate(context, response);
    }
}
