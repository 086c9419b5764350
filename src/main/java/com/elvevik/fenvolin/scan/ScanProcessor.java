package com.elvevik.fenvolin.scan;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells what a scanned code is: {"infotype": t, "infocont": content} with t 1 for a product
 * barcode (one-dimensional codes), 4 for a download link (.apk), 0 for any other link or text.
 * The last answer is kept for the same content until {@link #clear()}.
 */
public class ScanProcessor {

    private static String lastContent;
    private static JSONObject lastResult;

    /** The answer for content scanned as scanType (1 one-dimensional, 2 QR); null for empty content. */
    public static synchronized JSONObject process(Context context, int scanType, String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (content.equals(lastContent) && lastResult != null) {
            return lastResult;
        }
        int type = 0;
        String text = content.trim();
        if (scanType == 1) {
            type = 1;
        } else if (text.toLowerCase().endsWith(".apk")) {
            type = 4;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("infotype", type);
            result.put("infocont", text);
        } catch (JSONException e) {
            return null;
        }
        lastContent = content;
        lastResult = result;
        return result;
    }

    public static synchronized void clear() {
        lastContent = null;
        lastResult = null;
    }
}
