/*
 * Sends one log text to the UT service and reports the outcome to an UploadHandler. A task carries
 * either in-memory text with a first-attempt flag or a stored LogRecord; on success the handler is
 * asked to delete the record, and on failure only in-memory text is handed back through
 * saveToMemory, so a failed stored record is left where it was.
 */
package com.jalnelix.android.lib.ut;

import android.text.TextUtils;

import com.jalnelix.android.lib.ut.logstore.LogRecords;
import com.jalnelix.android.lib.ut.vap.UtVapService;
import com.jalnelix.android.lib.ut.vap.model.UTRequest;
import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

public class LogUploadTask {
    final UploadHandler handler;
    private String memoryEntity;
    private LogRecords.LogRecord diskEntity;
    /**
     * Passed to saveToMemory as its scheduleUpload argument; the record constructor leaves it
     * false.
     */
    private boolean memoryFirstUp;

    public LogUploadTask(UploadHandler handler, String memoryEntity, boolean memoryFirstUp) {
        this.handler = handler;
        this.memoryEntity = memoryEntity;
        this.memoryFirstUp = memoryFirstUp;
    }

    public LogUploadTask(UploadHandler handler, LogRecords.LogRecord diskEntity) {
        this.handler = handler;
        this.diskEntity = diskEntity;
    }

    public void upload() {
        UTRequest req = buildRequest();
        if (req == null) {
            cacheOnFailure();
            return;
        }
        UtVapService service = VapCore.getInstance().create(UtVapService.class);
        ResultCallback<Boolean> callback = new VapCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                //删除entity.
                if (handler != null) {
                    // For an in-memory task diskEntity is null, and
                    // LogUploadManager.removeFromDisk returns without deleting anything.
                    handler.removeFromDisk(diskEntity);
                }
            }

            @Override
            public void onFailure(Status status) {
                cacheOnFailure();
                WDUT.logger.warn(status.toString());
            }
        };
        service.upload(req, callback);
    }

    private void cacheOnFailure() {
        if (handler != null && !TextUtils.isEmpty(memoryEntity)) {
            handler.saveToMemory(memoryEntity, memoryFirstUp);
        }
    }

    /**
     * Each constructor sets only one source, so only one setS call applies; the app key is added
     * only when a configuration is available.
     */
    private UTRequest buildRequest() {
        UTRequest req = new UTRequest();
        if (!TextUtils.isEmpty(memoryEntity)) {
            req.setS(memoryEntity);
            WDUT.logger.warn(memoryEntity);
        }
        if (diskEntity != null) {
            req.setS(diskEntity.log);
            WDUT.logger.warn(diskEntity.log);
        }
        StatConfiguration config = WDUT.getStatConfiguration();
        if (config != null) {
            req.setAk(WDUT.getStatConfiguration().appKey);
        }
        return req;
    }

    /**
     * Implemented by LogUploadManager, which chooses between the pending slot and LogStore.
     */
    public interface UploadHandler {
        void saveToMemory(String log, boolean scheduleUpload);

        void removeFromDisk(LogRecords.LogRecord entity);
    }
}
