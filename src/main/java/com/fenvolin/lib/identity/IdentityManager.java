/*
 * Keeps one identity record per device, a KdEntity, and caches it in memory. The record is stored
 * in three places: system settings, shared preferences and a hidden ".info" file on external
 * storage. Reads try those places in that order and take the first non-empty value; saves write to
 * all three. Missing fields are filled with a random id and device values. A server-issued suid is
 * fetched in the background when absent, at most once per 15 s, and is written back into the same
 * entity under cacheLock. getKdEntity is the entry point; the other public methods build on it.
 */
package com.fenvolin.lib.identity;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.fenvolin.lib.analytics.net.AnalysisLogger;
import com.fenvolin.lib.analytics.net.DigestUtil;
import com.fenvolin.lib.analytics.net.HttpRequester;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class IdentityManager {
    /**
     * Guards cachedEntity and the read path. Java monitors are reentrant, so getKdEntity can call
     * readStoredEntity while already holding this lock without deadlocking.
     */
    private static final Object cacheLock = new Object();
    /**
     * Set only when a loaded entity passes isValid; until then each getKdEntity call reloads from
     * storage.
     */
    private static KdEntity cachedEntity;

    /**
     * 获取KD实体信息
     * @return KD实体信息
     */
    public static KdEntity getKdEntity(Context context) {
        KdEntity existKd = null;
        synchronized (cacheLock) {
            if (cachedEntity != null) {
                existKd = cachedEntity;
            } else {
                // loadOrCreateKdEntity never returns null, so getKdEntity always returns an
                // entity, valid or not.
                existKd = loadOrCreateKdEntity(context);
                if (existKd != null && existKd.isValid()) {
                    cachedEntity = existKd;
                }
            }
        }

        return existKd;
    }

    /**
     * 确保有可用的suid
     */
    public static void ensureSuid(Context context){
        ensureSuidWithCallback(context,null);
    }

    public static void ensureSuidWithCallback(Context context , SuidCallback suidResponseHandler){
        KdEntity kdEntity = getKdEntity(context);
        // A request is made only when the entity is invalid and the suid for the current mode is
        // empty.
        boolean canBeUsed = kdEntity.isValid();
        String suid = CommonUtils.debugMode?kdEntity.suidDebug:kdEntity.suid;
        if(!canBeUsed && TextUtils.isEmpty(suid)){//如果数据不正确或没有suid
            requestSuid(context,suidResponseHandler);
        }
    }

    /**
     * 强制刷新当前的KD
     */
    public static void refreshKdEntity(Context context) {
        KdEntity kd = getKdEntity(context);
        if (kd != null && kd.isValid()) {
            // 重新保存
            saveKdEntity(context, kd);
        }
    }

    /**
     * Falls back to a new empty KdEntity when nothing is stored or parsing yields null. Only when
     * the entity is invalid are empty fields filled, and it is saved only if at least one field
     * changed.
     */
    private static KdEntity loadOrCreateKdEntity(Context con) {
        String savedKdInfo = readStoredEntity(con);
        KdEntity kdE = null;

        if (!TextUtils.isEmpty(savedKdInfo)) {
            kdE = KdEntity.fromJson(savedKdInfo);
        }

        if (kdE == null) {
            kdE = new KdEntity();
        }

        //判断数据是否正常，不正常需要重新设置
        if (!kdE.isValid()) {
            boolean needSave = false;
            if (TextUtils.isEmpty(kdE.cuid)) {
                kdE.cuid = generateRandomId();
                needSave = true;
            }
            if (TextUtils.isEmpty(kdE.mac)) {
                kdE.mac = DeviceInfo.getMac(con);
                needSave = true;
            }
            if (TextUtils.isEmpty(kdE.imei)) {
                kdE.imei = DeviceInfo.getImei(con);
                needSave = true;
            }
            if(TextUtils.isEmpty(kdE.machineName)){
                kdE.machineName = CommonUtils.getCpuAbi();
                needSave = true;
            }

            if(needSave){
                //修正过后重新保存
                saveKdEntity(con, kdE);
            }
        }

        return kdE;
    }

    /**
     * Writes the same JSON to all three stores, in the same order that readStoredEntity reads
     * them. The settings copy is skipped without WRITE_SETTINGS, and the file copy is skipped when
     * external storage is not writable.
     */
    private static void saveKdEntity(Context context, KdEntity entity) {
        if (entity != null) {
            String kdStr = entity.toJson();

            if(!TextUtils.isEmpty(kdStr)){
                //1.存储到系统设置中
                try {
                    if(CommonUtils.hasPermission(context, "android.permission.WRITE_SETTINGS")) {
                        Settings.System.putString(context.getContentResolver(), "key_kdentity", kdStr);
                    }else{
                        AnalysisLogger.error("Could not get permission of android.permission.WRITE_SETTINGS");
                    }
                } catch (Exception exx) {
                    AnalysisLogger.error("saving in system error");
                }

                //2.存储到偏好
                SharedPrefs.putString(context, "key_kdentity", kdStr);

                //3.存储到sdcard的隐藏文件
                CommonUtils.writeFile(getSdcardInfoPath(context), kdStr, false);

                AnalysisLogger.debug("save kd entity：[" + kdStr + "]");
            }
        }
    }

    /**
     * Reads in priority order: system settings first, then preferences, then the SD card file. The
     * first non-empty result wins, and "from" records which store it came from for the debug log.
     */
    private static String readStoredEntity(Context con){
        synchronized (cacheLock){
            String result = null;
            String from = "unknown";

            //1.首先从系统配置中获取
            if(CommonUtils.hasPermission(con, "android.permission.WRITE_SETTINGS")) {
                result = Settings.System.getString(con.getContentResolver(), "key_kdentity");
                if(!TextUtils.isEmpty(result)){
                    from = "Setting.system";
                }
            }else{
                AnalysisLogger.error("get KDEntity from system error");
            }

            //2.系统配置中获取不到，则从偏好文件中获取
            if(TextUtils.isEmpty(result)){
                result = SharedPrefs.getString(con,"key_kdentity");
                if(!TextUtils.isEmpty(result)) {
                    from = "disk";
                }
            }

            //3.偏好文件中没有，从隐藏文件中取一下
            if(TextUtils.isEmpty(result)){
                result = CommonUtils.readFile(getSdcardInfoPath(con));
                if(!TextUtils.isEmpty(result)) {
                    from = "SDCard";
                }
            }

            AnalysisLogger.debug("obtain kd entity from：[" + from + "]-[" + result + "]");
            return result;
        }
    }

    /**
     * onSuccess gets the updated entity and the raw response; onError gets a map whose "type" is
     * "can't get suid".
     */
    public interface SuidCallback{
        void onSuccess(KdEntity kdEntity, JSONObject responseBody);
        void onError(Map<String,String> map );
    }

    public static void requestSuid(final Context con,final SuidCallback suidResponseHandler){
        // A missing timestamp reads as -1, so the first call always goes through.
        long lastRequestTime = SharedPrefs.getLong(con, "lastRequestTime");
        //距离上次网络请求时间超过15s才重新发送网络请求
        if((System.currentTimeMillis() - lastRequestTime)>=15000){
            TaskExecutor.execute(new Runnable(){
                @Override
                public void run() {
                    requestSuid0(con, suidResponseHandler);
                }
            });
            // The timestamp is stored as soon as the task is scheduled, not when it finishes, so a
            // failed request still blocks retries for 15 s.
            SharedPrefs.putLong(con, "lastRequestTime", System.currentTimeMillis());
        }
    }

    /**
     * 获取suid，并更新到KDEntity中
     */
    private static void requestSuid0(final Context con,final SuidCallback suidResponseHandler){
        // Runs on the TaskExecutor thread. It rechecks the suid because another request may have
        // filled it since requestSuid was called.
        KdEntity kdEntity = getKdEntity(con);

        //如果已有suid，即表示不用重复获取
        if(kdEntity != null){
            String curSuid = CommonUtils.debugMode?kdEntity.suidDebug:kdEntity.suid;
            if(!TextUtils.isEmpty(curSuid)){
                return;
            }
        }

        if(kdEntity==null || TextUtils.isEmpty(CommonUtils.debugMode?kdEntity.suidDebug:kdEntity.suid)){
            final KdEntity curKdEntity = kdEntity;
            ApiRequest request = new ApiRequest(con.getApplicationContext(), DeviceInfo.ServerUrls.suidUrl);
            HashMap<String, String> map = new HashMap<>();
            map.put("proxy_timestamp", String.valueOf(System.currentTimeMillis()));
            request.setParams(map);
            // The meaning of method code 1 is defined by HttpRequester and ApiRequest.
            request.setMethod(1);

            HttpRequester.execute(request, new HttpRequester.ResponseHandler() {
                @Override
                public void onError(HttpRequester.ResponseError responseError) {
                    AnalysisLogger.error("obtain guid error[" + responseError.code + "-" + responseError.message+"]");
                    if(suidResponseHandler != null){
                        Map<String,String> errorMap = new HashMap<String,String>();
                        errorMap.put("type","can't get suid");
                        suidResponseHandler.onError(errorMap);
                    }
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // fromJson never returns null. A missing or empty "suid" in the response is
                    // reported through onError.
                    SuidModel model = SuidModel.fromJson(jsonObject);

                    if(model != null && !TextUtils.isEmpty(model.suid)){
                        // When the entity came from the cache, this is the cached object itself,
                        // so setting the suid here also updates what later getKdEntity calls
                        // return.
                        KdEntity kd = curKdEntity;
                        synchronized (cacheLock) {
                            if(CommonUtils.debugMode){
                                kd.suidDebug = model.suid;
                            }else{
                                kd.suid = model.suid;
                            }
                            // Saving inside the lock keeps this write from interleaving with a
                            // cache load.
                            saveKdEntity(con,kd);
                        }
                        if(suidResponseHandler != null){
                            suidResponseHandler.onSuccess(kd,jsonObject);
                        }
                    }else if(suidResponseHandler != null){
                        Map<String,String> errorMap = new HashMap<String,String>();
                        errorMap.put("type","can't get suid");
                        suidResponseHandler.onError(errorMap);
                    }
                }
            });
        }
    }

    private static String generateRandomId() {
        // Math.round(Math.random()) is always 0 or 1.
        long rnd = Math.round(Math.random());
        SecureRandom sr = new SecureRandom();
        sr.setSeed(rnd);
        int randomInt = sr.nextInt();

        long nows = System.currentTimeMillis();

        // The UUID, a random int and the current millis are joined and then hashed with
        // DigestUtil.md5 to form the cuid.
        String gId = UUID.randomUUID().toString()
                + String.valueOf(randomInt)
                + String.valueOf(nows);

        return DigestUtil.md5(gId);
    }

    private static String getSdcardInfoPath(Context con){
        String dir = CommonUtils.getSdcardRoot(con);
        // Null when external storage is not usable, which makes writeFile return false and
        // readFile return null.
        return TextUtils.isEmpty(dir)?null : (dir + File.separator + ".info");
    }
}
