/*
 * Uploads changes to the user's personal information. The constructor keeps a map of field names
 * to values and gets a PersonalInfoApi from the VapCore singleton. send passes that map to
 * updatePersonalInfo, and the adapter forwards the Boolean result or the failure Status. The
 * listener may be null.
 */
package com.jalnelix.login.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.request.builder.UserInfoLoginRequest;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.api.PersonalInfoApi;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

import java.util.HashMap;

public class UserInfoTask extends UserInfoLoginRequest {

    static {

        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    private String userId;
    private HashMap<String, String> info;
    private PersonalInfoApi userInfoApi;
    /**
     * Of the extra arguments, only info reaches the request. userId is stored, and extraUserInfo
     * is not kept.
     */
    public UserInfoTask(Context context, String countryCode, String phoneNumber, String password, String smsCode, String userId, HashMap<String, String> info, String extraUserInfo) {
        super(context, countryCode, phoneNumber, password, smsCode);
        this.userId = userId;
        this.info = info;
        initApi();
    }

    private void initApi() {
        userInfoApi = VapCore.getInstance().create(PersonalInfoApi.class);
    }

    @Override
    public void send(final LoginCallback unifiedLoginListener) {
        VapCallback<Boolean> vapCallback = new VapCallback<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }

            @Override
            public void onSuccess(Boolean loginResponse) {
                if (unifiedLoginListener != null) {
                    unifiedLoginListener.onSuccess(loginResponse);
                }
            }

            @Override
            public void onFailure(Status status) {
                if (unifiedLoginListener != null) {
                    unifiedLoginListener.onFailure(status);
                }
            }

        };
        // The map is handed over exactly as the caller gave it. Entries that the caller changes
        // between construction and this call are included in the request.
        userInfoApi.updatePersonalInfo(info, vapCallback);
    }
}
