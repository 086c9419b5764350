/*
 * Contract for the update flow: initialise the update library, check for an update, and download a
 * found UpdateResponse with optional progress reporting.
 */
package com.elvevik.fenvolin.business.update;

import android.content.Context;

import com.jalnelix.wdupdate.lib.ProgressListener;
import com.jalnelix.wdupdate.lib.UpdateResponse;

public interface UpdateManager {

    /**
     * 初始化更新模块
     */
    void initUpdate(Context context);

    /**
     * 开始检测更新
     */
    void checkForUpdate(Context context);

    /**
     * 下载更新apk
     */
    void installUpdate(Context context, UpdateResponse response, boolean hasNavigate, ProgressListener listener);
}
