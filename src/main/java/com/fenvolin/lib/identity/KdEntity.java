/*
 * Holds the identity record in six public string fields and converts it to and from a JSON string
 * with keys cuid, suid, suid_debug, imei, mac and machineName. Validity depends on
 * CommonUtils.debugMode, so one record can be valid in one mode and invalid in the other.
 */
package com.fenvolin.lib.identity;

import android.text.TextUtils;

import com.fenvolin.lib.analytics.net.AnalysisLogger;

import org.json.JSONObject;

public class KdEntity {
    public String cuid;
    public String suid;
    public String suidDebug;
    public String imei;
    public String mac;
    public String machineName;

    /**
     * 以下情况，表示需要从服务端重新获取
     * 1.cuid、imei、mac、machineName中有一个属性是无效的
     * 2.debug情况下，suidDebug为空；非debug情况下，suid为空
     * @return true 数据有效，false数据无效
     */
    public boolean isValid(){
        boolean result = true;
        if((CommonUtils.debugMode && TextUtils.isEmpty(suidDebug))
                || (!CommonUtils.debugMode && TextUtils.isEmpty(suid))
                || TextUtils.isEmpty(cuid)
                || TextUtils.isEmpty(imei)
                || TextUtils.isEmpty(mac)
                || TextUtils.isEmpty(machineName)){
            result = false;
        }

        return result;
    }

    public String toJson(){
        String kdStr = "";
        try{
            JSONObject jsonObj = new JSONObject();
            // org.json drops a key whose value is null, so unset fields are left out and come back
            // from fromJson as empty strings.
            jsonObj.put("cuid", cuid);
            jsonObj.put("suid", suid);
            jsonObj.put("suid_debug", suidDebug);
            jsonObj.put("imei", imei);
            jsonObj.put("mac", mac);
            jsonObj.put("machineName", machineName);
            kdStr =  jsonObj.toString();
        }catch(Exception e1){
            AnalysisLogger.error("to json error",e1);
        }

        // Empty string on failure; saveKdEntity then stores nothing.
        return kdStr;
    }

    public static KdEntity fromJson(String kdStr){
        if(TextUtils.isEmpty(kdStr)){
            return null;
        }

        KdEntity entity = new KdEntity();
        try{
            // Malformed text throws here before any field is set, so the returned entity is
            // non-null with every field null, and therefore invalid.
            JSONObject jsonObj = new JSONObject(kdStr);
            entity.cuid = jsonObj.optString("cuid");
            entity.suid = jsonObj.optString("suid");
            entity.suidDebug = jsonObj.optString("suid_debug");
            entity.imei = jsonObj.optString("imei");
            entity.mac = jsonObj.optString("mac");
            entity.machineName = jsonObj.optString("machineName");
        }catch(Exception e1){
            AnalysisLogger.error("parseKDEntity error",e1);
        }

        return entity;
    }
}
