/*
 * Builds the string maps that AnalysisAgent.recordUserLog receives as error events.
 * buildErrorParams stores the three numbers as decimal strings under id, type and action, stores
 * the fourth argument under locale, and adds two fixed entries. buildErrorParamsWithExtra starts
 * from that map and adds a JSON string under extra.
 */
package com.fenvolin.payment.util;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.log.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ErrorEventUtils {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static Map<String, String> buildErrorParams(int eid, int errorType, int level, String localType) {
        Map<String, String> logParams = new HashMap<String, String>();
        logParams.put("id", String.valueOf(eid));
        logParams.put("type", String.valueOf(errorType));
        logParams.put("action", String.valueOf(level));
        logParams.put("locale", localType);

        logParams.put("app_key", "YOUR_APP_KEY");
        logParams.put("module_version", "1.3.1");

        return  logParams;
    }

    /**
     * If building the JSON throws, the error is logged and the base map is returned without extra.
     * For example, code 5 and message "x" give an extra entry holding a JSON object with errorCode
     * 5 and errorDesc "x".
     */
    public static Map<String, String> buildErrorParamsWithExtra(int eid, int errorType, int level, String localType, int code, String message) {
        Map<String, String> logParams = buildErrorParams(eid, errorType, level, localType);
        try {
            JSONObject extraObject = new JSONObject();
            extraObject.put("errorCode", code);
            extraObject.put("errorDesc", message);
            logParams.put("extra", extraObject.toString());
        } catch (Exception e) {
            LoggerFactory.getDefaultLogger().error("generateErrorEventParamMap() handle extra failed!!!");
        }
        return logParams;
    }
}
