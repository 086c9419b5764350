/*
 * Base class for jump targets: a subclass names its target through getType, while the base holds
 * the context, a JumpEntityInfo and a map of string extras. sendStatsAndJump copies the optional
 * startArea, reqID and h5source fields into the extras and hands the type and extras to
 * JumpDispatcher. launchJumpActivity instead starts PushJumpHandleActivity with the whole info
 * attached. Title and description fall back to fixed texts when the info or the field is missing.
 */
package com.elvevik.fenvolin.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.push.PushJumpHandleActivity;
import com.elvevik.fenvolin.route.JumpDispatcher;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class AbsJumpEntity {
    protected final static Logger log = LoggerFactory.getLogger("elvevik");

    protected Context context;
    protected JumpEntityInfo jumpInfo;
    /**
     * Filled by putExtra and by sendStatsAndJump, then passed to JumpDispatcher; a repeated key
     * keeps the last value written.
     */
    protected Map<String, String> extras;

    static {
        // 从不执行，只保留对 Predicate 类的引用
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public AbsJumpEntity(Context context, JumpEntityInfo jumpInfo) {
        extras = new HashMap<String, String>();
        this.context = context;
        this.jumpInfo = jumpInfo;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public JumpEntityInfo getJumpInfo() {
        return jumpInfo;
    }

    /**
     * Needs a non-null jumpInfo, unlike getTitle and getDescription. Each of the three fields is
     * added only when non-empty, and it then replaces any putExtra value under the same key.
     */
    public void sendStatsAndJump() {
        String ext = getType();

        String startArea = jumpInfo.startArea;
        if (!TextUtils.isEmpty(startArea)) {
            extras.put("startArea", startArea);
        }

        String reqID = jumpInfo.reqID;
        if (!TextUtils.isEmpty(reqID)) {
            extras.put("reqID", reqID);
        }

        String h5source = jumpInfo.h5source;
        if (!TextUtils.isEmpty(h5source)) {
            extras.put("h5source", h5source);
        }
        JumpDispatcher.dispatch(context, ext, extras);
    }

    public abstract String getType();

    public boolean shouldShowNotification() {
        return true;
    }

    public boolean requiresLogin() {
        return false;
    }

    public boolean isDismissible() {
        return false;
    }

    public void launchJumpActivity() {
        Intent intent = new Intent(context, PushJumpHandleActivity.class);
        // jumpInfo travels as a Serializable extra, so every field added to JumpEntityInfo must be
        // serializable too.
        intent.putExtra("jumpInfo", jumpInfo);
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public String getContentText() {
        return getDescription();
    }

    public String getTitle() {
        return jumpInfo == null || TextUtils.isEmpty(jumpInfo.title) ? "亲，悦选有条新消息" : jumpInfo.title;
    }

    public String getDescription() {
        return jumpInfo == null || TextUtils.isEmpty(jumpInfo.description) ? "赶快去看看吧" : jumpInfo.description;
    }

    public int getJumpType() {
        // No null check here: a null jumpInfo throws, and an info whose type was never assigned
        // yields -1.
        return jumpInfo.jumpType;
    }

    public static class JumpEntityInfo implements Serializable {
        /**
         * Fixed at 1, so serialized instances stay readable as long as the class shape matches.
         */
        private static final long serialVersionUID = 1L;

        public  String entry_param;
        public  String value;
        public  String name;

        public  String originUrl;

        public  String subId;
        public  String allData;

        public  String title;
        public  String description;

        public  String json;

        public  String pushFrom;
        public  String reqID;
        public  String startArea;
        public  String h5source;

        public  int jumpType=-1;

        public Map<String, String> extrasParams;

        public int position = -1;

        static {
            // 从不执行，只保留对 Predicate 类的引用
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }
}
