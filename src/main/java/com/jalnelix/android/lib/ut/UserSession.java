/*
 * Keeps a process-wide record of the logged-in user, mirrored in the stored preference entry.
 * getUser loads the stored JSON lazily while the in-memory user has no id. saveLogin and
 * saveRegister replace both copies and then report a tracking event, and logout wipes both. The
 * userInvalid flag makes getUser return null without reading storage after a logout or an empty
 * load, until the next save clears it.
 */
package com.jalnelix.android.lib.ut;

import android.content.Context;
import android.text.TextUtils;

import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.jalnelix.android.lib.ut.bean.UserInfo2;
import com.jalnelix.android.lib.ut.logstore2.UtPrefs;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class UserSession {
    private static volatile UserSession instance = null;

    private UserInfo2 user = new UserInfo2();

    private AtomicBoolean userInvalid = new AtomicBoolean();

    public UserInfo2 getUser() {
        if (!userInvalid.get()) {
            // Example: in a fresh process the userId is empty, so the first call reads storage; if
            // nothing is stored, the flag is set and later calls skip the read. If the stored text
            // fails to parse, the flag stays false and the next call tries again.
            if (TextUtils.isEmpty(user.userId)) {
                String userJson = UtPrefs.getUser(this.context);
                if (TextUtils.isEmpty(userJson)) {
                    userInvalid.set(true);
                } else {
                    UserInfo2 user = UserInfo2.fromJson(userJson);
                    if (user != null) {
                        userInvalid.set(false);
                        this.user = user;
                        return this.user;
                    }
                }
            } else {
                return this.user;
            }
        }
        return null;
    }

    final Context context;

    private UserSession(Context context) {
        // The singleton holds the application context rather than the caller's component, because
        // it lives for the whole process.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later context arguments are ignored.
     */
    static UserSession getInstance(Context context) {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession(context);
                }
            }
        }
        return instance;
    }


    void logout() {
        synchronized (this) {
            user.clear();
            userInvalid.set(true);
            UtPrefs.clearUser(this.context);
        }
    }

    void saveLogin(String userId, String openId) {
        saveUser(userId, openId);
        // The event is committed only after the user has been saved; it carries 1006 here and 1007
        // for a registration.
        commitUserEvent(1006, userId, openId);
    }

    void saveRegister(String userId, String openId) {
        saveUser(userId, openId);
        commitUserEvent(1007, userId, openId);
    }

    private void saveUser(String userId, String openId) {
        synchronized (this) {
            this.user = new UserInfo2(userId, openId);
            userInvalid.set(false);
            UtPrefs.saveUser(this.context, this.user.toString());
        }
    }

    /**
     * 构建登录／注册事件
     */
    private void commitUserEvent(int eventid, String userId, String openId) {
        PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder()
                .setEventId(eventid)
                .setPage("Page_UT")
                .setArg1(userId)
                .setArg2(openId);
        HashMap<String, String> params = new HashMap<>(1);
        // "dep" records how many resumes PageTracker has counted when the event is built.
        params.put("dep", String.valueOf(PageTracker.getInstance().getResumeCount()));
        builder.setArgs(params);
        WDUT.commitEvent(builder);
    }

}
