package com.fenvolin.lib.log;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.log.appender.ConsoleLogAppender;
import com.fenvolin.log.appender.FileLogAppender;

public class LogConfig {
    private static Context context;
    /**
     * Logging is on by default until setEnabled(false).
     */
    private static boolean enabled = true;

    static {
        // never true; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void setContext(Context ctx){
        context = ctx;
    }
    public static void setEnabled(boolean isEnabled){
        enabled = isEnabled;
    }
    /**
     * Where logs go: 1 to the console (logcat), 2 to a file.
     */
    public static void setLogMode(int mode){
        AppenderRegistry.setAppender(mode == 2 ? new FileLogAppender("append_file")
                : new ConsoleLogAppender("append_console"));
    }
    public static boolean isEnabled(){
        return enabled;
    }
    public static Context getContext(){
        return context;
    }

    /**
     * Last package segment, e.g. "com.example.shop" gives "shop". With no dot, lastIndexOf is -1
     * and the whole name is returned. Gives "fenvolin" until setContext is called.
     */
    public static String getAppName(){
        if(context == null){
            return "fenvolin";
        }
        String packageName = context.getPackageName();
        int lastIndex = packageName.lastIndexOf(".");
        return packageName.substring( lastIndex +1, packageName.length());
    }
    
}
