/*
 * Splits the Alipay SDK's result string on ";" and keeps the resultStatus value with its braces
 * removed; call parseResult before getResultStatus, which stays null until then and when the
 * string is empty.
 */
package com.fenvolin.payment.model;

import android.text.TextUtils;

/**
 * The result string of the Alipay SDK ("resultStatus={9000};memo={...};result={...}").
 */
public class AlipayResult {
    private final String rawResult;
    private String resultStatus;

    public AlipayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            // For "resultStatus={9000}" the key is "resultStatus" and the value "9000"; a value
            // without both braces is kept as it is.
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
