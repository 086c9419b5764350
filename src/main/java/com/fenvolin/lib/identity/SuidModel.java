/*
 * Parses the server's suid and cuid; missing keys become empty strings, and a null object leaves
 * both fields null.
 */
package com.fenvolin.lib.identity;

import org.json.JSONObject;

public class SuidModel {
    public String suid;
    public String cuid;

    public static SuidModel fromJson(JSONObject jsonObject){
        SuidModel model = new SuidModel();
        if(jsonObject != null){
            model.suid = jsonObject.optString("suid");
            model.cuid = jsonObject.optString("cuid");
        }
        return model;
    }
}
