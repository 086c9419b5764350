/*
 * Wraps SharedPreferences reads and writes, always opening the named file in private mode. Writes
 * go through EditorApplier, which calls Editor.apply when the platform has it and otherwise
 * commits on the shared AsyncExecutor pool. Because of this, a write may not be on disk when the
 * method returns.
 */
package com.qualator.httpdns.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences 统一读写的地方
 */
public class SpUtil {

    /**
     * 保存字符串到指定sp文件
     *
     * @param context  Context
     * @param fileName sp文件名称
     * @param key      sp的key
     * @param value    sp的value
     */
    public static void putString(Context context, String fileName, String key, String value) {
        // The preferences file is looked up again on every call; nothing is cached here.
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // The edit is handed off here and not awaited, so callers must not assume the value is
        // persisted yet.
        EditorApplier.apply(editor);
    }

    /**
     * 从sp文件中读取字符串
     *
     * @param context  Context
     * @param fileName sp文件名称
     * @param key      sp的key
     * @return 字符串值
     */
    public static String getString(Context context, String fileName, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static String getString(Context context, String fileName, String key) {
        // A missing key falls back to an empty default rather than null.
        return getString(context, fileName, key, "");
    }

    /**
     * 移除sp文件中指定值
     *
     * @param context  Context
     * @param fileName sp文件名称
     * @param key      sp的key
     */
    public static void remove(Context context, String fileName, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        EditorApplier.apply(editor);
    }

    /**
     * 清除sp文件中所有值
     *
     * @param context  Context
     * @param fileName sp文件名称
     */
    public static void clear(Context context, String fileName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears every key in the file, not just ones written through this class.
        editor.clear();
        EditorApplier.apply(editor);
    }

    /**
     * 判断sp文件中是否存在某个key
     *
     * @param context  Context
     * @param fileName sp文件名称
     * @param key      sp的key
     * @return 是否存在
     */
    public static boolean contains(Context context, String fileName, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    private static class EditorApplier {

        /**
         * Resolved once when the class loads, so the reflective lookup is not repeated per write.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            Method method = null;
            try {
                Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
                // getMethod finds only public methods, which apply is where the platform defines
                // it.
                return clz.getMethod("apply");
            } catch (final NoSuchMethodException ignored) {

            }
            // Reached only when apply is absent, giving null so that apply() takes the commit
            // fallback.
            return method;
        }

        public static void apply(final SharedPreferences.Editor editor) {
            try {
                // Reflective invocation failures are logged and not rethrown, and the edit is then
                // committed by the fallback below.
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // fallback
            AsyncExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    // commit writes synchronously, so it runs on the pool thread to keep the
                    // caller from blocking.
                    editor.commit();
                }
            });

        }
    }

}
