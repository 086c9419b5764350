/*
 * Holds a user id and phone and converts them to and from a JSON object with the keys "userId" and
 * "phone".
 */
package com.jalnelix.android.lib.ut.bean;

import com.jalnelix.android.lib.ut.WDUT;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息bean
 *
 */
public class UserInfo2 {
    public String userId;
    public String phone;

    public UserInfo2(String userId, String phone) {
        this.userId = userId;
        this.phone = phone;
    }

    public UserInfo2() {
    }

    /**
     * Missing keys become empty strings through optString; text that is not a JSON object is
     * logged and the method returns null.
     */
    public static UserInfo2 fromJson(String json) {
        UserInfo2 info = null;
        try {
            JSONObject object = new JSONObject(json);
            String userId = object.optString("userId");
            String phone = object.optString("phone");
            info = new UserInfo2(userId, phone);
        } catch (JSONException e) {
            WDUT.logger.errorWithThrowable(e.getMessage(), e);
        }

        return info;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            // JSONObject drops a key whose value is null, so after clear() this produces "{}",
            // which fromJson reads back with empty strings rather than nulls.
            object.put("userId", userId)
                    .put("phone", phone);
        } catch (JSONException e) {
            WDUT.logger.errorWithThrowable(e.getMessage(), e);
        }
        return object.toString();
    }

    public void clear() {
        this.userId = null;
        this.phone = null;
    }
}
