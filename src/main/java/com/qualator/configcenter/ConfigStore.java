/*
 * Reads and writes config values as strings in private SharedPreferences files, either on the
 * caller's thread or as futures on one shared background thread whose results are posted to the
 * main thread. Saves and async loads share that single-thread executor, so they run one at a time
 * in the order they were submitted. In the online environment values are AES-encrypted and
 * Base64-encoded before writing and decrypted after reading; in other environments they are stored
 * as given. Types other than String are parsed from JSON with JsonUtils.
 */
package com.qualator.configcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.fenvolin.env.EnvController;
import com.qualator.configcenter.util.JsonUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 配置存储工具
 */
class ConfigStore {
    /**
     * One worker thread runs all loads and saves one after another, so a load sees every save
     * submitted before it.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public ConfigStore() {

    }

    /**
     * 异步读取值，并且会把返回结果回调在主线程。
     *
     * @param context  上下文
     * @param key      要获取值的key
     * @param valueType String 或 Boolean，如果是JsonObject，则用实际的Model。
     */
    public <T> Future<T> loadAsync(final Context context, String fileName, final String key, final Class<T> valueType, ResultListener listener) {
        // Exceptions in the task, such as a missing context, are kept in the future and thrown by
        // get; the listener is then not called.
        LoadTask task = new LoadTask(context, fileName, key, valueType, listener);
        FutureTask<T> future = new FutureTask<T>(task);
        executor.execute(future);
        return future;
    }

    /**
     * 同步读取值。
     *
     * @param context  上下文
     * @param key      要获取值的key
     * @param valueType String 或 Boolean，如果是JsonObject，则用实际的Model。
     */
    public <T> T load(Context context, String fileName, String key, Class<T> valueType) {
        // Without a context there is nothing to read from, so this fails before touching
        // preferences.
        if (context == null) {
            throw new NullPointerException("should init first");
        }

        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String val;
        T retVal = null;
        if (prefs != null) {
            val = prefs.getString(key, "");

            try {
                if (ConfigManager.getInstance().getEnv() == EnvController.Env.OnLine) {
                    //在线环境解密
                    if (!TextUtils.isEmpty(val)) {
                        // decrypt returns null when any step throws, so a value that cannot be
                        // decrypted yields null.
                        val = decrypt("CONFIG_AES_KEY16", val);
                    }
                }

                // With a null or String type the stored text is returned through an unchecked
                // cast.
                if (valueType != null && valueType != String.class) {
                    retVal = JsonUtils.fromJson(val, valueType);
                } else {
                    retVal = (T) val;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return retVal;
    }

    /**
     * 保存值
     */
    public Future<Void> saveAsync(final Context context, String fileName, String key, String value){
        SaveTask task = new SaveTask(context, fileName, key, value);
        FutureTask<Void> future = new FutureTask<Void>(task);
        executor.execute(future);
        return future;
    }

    /**
     * The Handler is bound to the main looper at construction, so a task built on any thread can
     * post its result to the main thread.
     */
    public static abstract class MainThreadCallable<T> implements Callable {
        private final Handler handler = new Handler(Looper.getMainLooper());

        protected void postToMain(Runnable runnable) {
            handler.post(runnable);
        }
    }

    private static class LoadTask extends MainThreadCallable<Object> {
        private final Context context;
        private final String prefsName;
        private final ResultListener listener;
        private final String key;
        private final Class<?> valueType;

        public LoadTask(Context context, String prefsName, String key, Class<?> valueType, ResultListener listener) {
            this.context = context;
            this.prefsName = prefsName;
            this.listener = listener;
            this.key = key;
            this.valueType = valueType;
        }

        @Override
        public Object call() {
            if(context == null){
                throw new NullPointerException("should init first");
            }

            final Object object;
            final SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            if (prefs != null) {
                String val = prefs.getString(key, "");

                try {
                    if (ConfigManager.getInstance().getEnv() == EnvController.Env.OnLine) {
                        //在线环境解密
                        if (!TextUtils.isEmpty(val)) {
                            val = decrypt("CONFIG_AES_KEY16", val);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (listener != null) {
                    if (valueType != null) {
                        object = JsonUtils.fromJson(val, valueType);
                    }else{
                        object = val;
                    }
                    deliverResult(object);
                }else{
                    object = (valueType != null && valueType != String.class) ? JsonUtils.fromJson(val, valueType) : val;
                }
            } else {
                object = null;
            }

            return object;
        }

        private void deliverResult(Object object){
            postToMain(new Runnable() {
                @Override
                public void run() {
                    // Null results are never posted, so the listener is not called for a missing
                    // or unparsable value.
                    if (object != null) {
                        listener.onResult(object);
                    }
                }
            });
        }
    }

    private static class SaveTask implements Callable<Void> {
        private final Context context;
        private final String prefsName;
        private final String key;
        private final String value;

        public SaveTask(Context context, String prefsName,String key,String value) {
            this.context = context;
            this.prefsName = prefsName;
            this.value = value;
            this.key = key;
        }

        @Override
        public Void call() throws Exception {
            return saveValue();
        }

        /**
         * Empty or null values are never written, so a key keeps its stored value; apply updates
         * memory at once and writes to disk in the background.
         */
        public Void saveValue(){
            if(context == null){
                throw new NullPointerException("should init first");
            }

            final SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

            String val = value;
            try {
                if(!TextUtils.isEmpty(val)) {
                    //线上环境加密
                    if (ConfigManager.getInstance().getEnv() == EnvController.Env.OnLine) {
                        val = encrypt("CONFIG_AES_KEY16", val);
                    }
                    prefs.edit().putString(key, val).apply();
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

            return null;
        }
    }

    /**
     * The key string's bytes become the AES key, so their length must be 16, 24 or 32; "AES" uses
     * the provider's default mode and padding, and any exception yields null.
     */
    protected static String encrypt(String cryptKey, String cleartext) {
        String encryptedString = null;
        try {
            byte[] rawKey = cryptKey.getBytes();
            SecretKey key = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] result = cipher.doFinal(cleartext.getBytes("UTF-8"));
            encryptedString = Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return encryptedString;
    }

    /**
     * Reverses encrypt: Base64-decodes and then decrypts with the same key; bad Base64, padding or
     * key errors are logged and return null.
     */
    protected static String decrypt(String cryptKey, String encrypted) {
        String decryptedString = null;
        try {
            byte[] rawKey = cryptKey.getBytes();
            SecretKey key = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] enc = Base64.decode(encrypted, Base64.DEFAULT);
            byte[] result = cipher.doFinal(enc);
            decryptedString = new String(result, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return decryptedString;
    }
}
