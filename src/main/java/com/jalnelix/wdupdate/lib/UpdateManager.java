/*
 * Decides whether the app should update by reading two remotely configured update descriptions,
 * "apk_update" and the AB variant "apk_ab_update", and reports the outcome. The process-wide
 * instance is set up with init. checkUpdate then reads both configs, picks one, and compares it
 * with the installed version. It reports a status through the update callback on the main thread
 * and may open UpdateActivity. Download progress from that activity comes back through a Messenger
 * to messageHandler, which forwards it to the registered ProgressListener.
 */
package com.jalnelix.wdupdate.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.qualator.configcenter.ConfigManager;

public class UpdateManager {

    private Context context;
    private ConfigManager configCenter;
    private boolean debug;
    private boolean autoPopup = true;
    private UpdateCallback updateListener;
    private ProgressListener downloadListener;
    private int layoutId;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance, and
     * the second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    private static volatile UpdateManager instance;
    private UpdateManager (){}
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Storing the application context keeps this long-lived singleton from holding an
        // Activity; init must run before checkUpdate, which uses both fields.
        this.context = UpdateUtil.requireNonNull(context).getApplicationContext();
        configCenter = ConfigManager.getInstance();
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // Status codes given to the callback are 500 when neither config exists, 0 when there is
        // nothing to install, and otherwise the chosen response's updateType.
        UpdateResponse mUpdateResponse = configCenter.getConfig("apk_update", UpdateResponse.class);
        UpdateResponse mAbUpdateResponse = configCenter.getConfig("apk_ab_update", UpdateResponse.class);
        //AB测试包和老包都为空，不更新
        if (mUpdateResponse == null && mAbUpdateResponse == null) {
            Log.e("WdUpdate", "check app version from appConf success，but response is both null");
            notifyStatus(500, null);
            return;
        } else if (mUpdateResponse != null && mAbUpdateResponse != null){
            if (TextUtils.isEmpty(mUpdateResponse.versionName) && TextUtils.isEmpty(mAbUpdateResponse.versionName)) {
                //都没有更新，不更新
                notifyStatus(0, null);
                return;
            }
        }
        // 选择版本更新
        UpdateResponse mCurrentUpdateResponse = null;
        // When one versionName is empty the other response is used; when both are set the
        // numerically newer wins, e.g. "3.2" against AB "3.10" picks the AB response because 10 >
        // 2.
        if (mUpdateResponse != null && mAbUpdateResponse != null) {
            if (TextUtils.isEmpty(mUpdateResponse.versionName) || TextUtils.isEmpty(mAbUpdateResponse.versionName)) {//其中一个包versionName为null
                if (TextUtils.isEmpty(mUpdateResponse.versionName)) {
                    mCurrentUpdateResponse = mAbUpdateResponse;
                } else {
                    mCurrentUpdateResponse = mUpdateResponse;
                }
            } else {//两个包都有versionName
                mCurrentUpdateResponse = UpdateUtil
                        .selectLatestResponse(mUpdateResponse, mAbUpdateResponse);
            }
            if (mCurrentUpdateResponse == null) {
                Log.e("WdUpdate", "check app version from appConf success，version compare is failed");
                notifyStatus(0, null);
                return;
            }
        } else {
            // Only one config exists here, and its versionName may still be empty.
            if (mUpdateResponse != null) {
                mCurrentUpdateResponse = mUpdateResponse;
            } else {
                mCurrentUpdateResponse = mAbUpdateResponse;
            }
        }
        //已是最新版本的情况
        boolean isNewerVersion = UpdateUtil
                .isNewerVersion(mCurrentUpdateResponse.versionName, UpdateUtil.getAppVersionName(context));
        // An empty versionName skips this reset, so its configured updateType is reported
        // unchanged; a name that is not newer, e.g. config "2.0" with "2.0" installed, forces 0,
        // which both reports no update and stops startUpdateActivity.
        if (!TextUtils.isEmpty(mCurrentUpdateResponse.versionName)) {
            if (!isNewerVersion) {
                mCurrentUpdateResponse.updateType = 0;
            }
        }
        // notifyStatus only posts to the main thread, so the callback may run after the activity
        // has already been started.
        notifyStatus(mCurrentUpdateResponse.updateType, mCurrentUpdateResponse);
        startUpdateActivity(mCurrentUpdateResponse);
    }

    /**
     * 在主线程回调检查结果
     */
    public void notifyStatus(final int status, final UpdateResponse updateResponse) {
        if (updateListener != null) {
            UpdateUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    updateListener.onResult(status, updateResponse);
                }
            });
        }
    }

    private void startUpdateActivity(UpdateResponse response) {
        // Nothing is launched for updateType 0, an empty URL, a zero size, or a version name equal
        // to the installed one, even when checkUpdate reported a nonzero status.
        if (response != null) {
            // 不更新情况
            if (response.updateType == 0
                    || TextUtils.isEmpty(response.apkUrl)
                    || response.apkSize == 0
                    || TextUtils.equals(response.versionName, UpdateUtil.getAppVersionName(context))) {
                Log.d("WdUpdate", "The version is the latest version");
                return;
            }

            // With autoPopup off only the callback learns of the update, and the caller can start
            // it through downloadUpdate.
            if (autoPopup) {
                Intent intent = new Intent(context, UpdateActivity.class);
                // A zero layoutId adds no "layout" extra.
                if (layoutId != 0) {
                    intent.putExtra("layout", layoutId);
                }
                intent.putExtra("data", response);
                // The Messenger is attached only if a ProgressListener is set at launch time;
                // messages sent through it land in messageHandler and then reach that listener.
                if (downloadListener != null) {
                    Messenger messenger = new Messenger(messageHandler);
                    intent.putExtra("handler", messenger);
                }
                // Needed because the stored context is the application context, not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Passing no Messenger makes UpdateUtil.startDownload report to the registered
     * ProgressListener, or to a NotificationProgress when none is set.
     */
    public void downloadUpdate(Context context, UpdateResponse response) {
        UpdateUtil.startUpdate(context, response, null);
    }

    public void setAutoPopup(boolean enable) {
        autoPopup = enable;
    }

    public void setUpdateListener(UpdateCallback callback) {
        updateListener = callback;
    }

    public void setDownloadListener(ProgressListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public ProgressListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first builds this singleton,
     * so listener calls run there. what 0 is start, 1 is progress in arg1, and 2 is finish with
     * arg1 and a String in obj. Other codes are ignored, and each message is dropped when no
     * listener is set.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (downloadListener != null) {
                    downloadListener.onStart();
                }
            }
            if (msg.what == 1) {
                if (downloadListener != null) {
                    downloadListener.onProgress(msg.arg1);
                }
            }
            if (msg.what == 2) {
                if (downloadListener != null) {
                    downloadListener.onFinished(msg.arg1, (String) msg.obj);
                }
            }
        }
    };

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
