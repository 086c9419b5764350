/*
 * Holds one report entry: the constructor encrypts the body's JSON and stamps the time, and
 * getParams rebuilds JSON from content with the date added for sending.
 */
package com.fenvolin.lib.analysis;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.device.DeviceUtil;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.analysis.reportbody.ReportBody;

import org.json.JSONObject;

/**
 * Report日志的实体bean
 */
public class ReportLog extends BaseLog {

    private static final Logger2 logger = DeviceUtil.getLogger();

    public int reportPolicy = 1;
    public String content;
    public long date;
    public String reportTag;

    public ReportLog() {

    }

    public ReportLog(ReportBody userLog, int policy) {
        //时间戳不参与加密，只放在内容的结尾
        JSONObject data = userLog.toJson();
        if (data != null) {
            // A null result from toJson leaves content null, which makes getParams return an empty
            // string.
            content = DeviceUtil.encrypt(data.toString());
        }
        reportPolicy = policy;
        date = System.currentTimeMillis();
        reportTag = userLog.getEventId();
    }

    /**
     * content must hold plain JSON text here, as ReportLogManager.queryLogs fills it with
     * decrypted data; empty content or a parse error gives an empty string.
     */
    public String getParams() {
        try {
            if (!TextUtils.isEmpty(content)) {
                JSONObject jsonObject = new JSONObject(content);
                jsonObject.put("date", date);
                return jsonObject.toString();
            }
        } catch (Exception e) {
            logger.error("append date params error:" + e);
        }

        return "";
    }

    @Override
    public String toString() {
        return "reportPolicy:" + reportPolicy + ", content:" + DeviceUtil.decrypt(content);
    }
}
