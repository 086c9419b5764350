/*
 * Declares updatePersonalInfo, bound by @Api to "login.updatePersonalInfo" in scope
 * "commonserver"; it takes a String-to-String map rather than a param class and reports a Boolean.
 */
package com.jalnelix.login.api;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;

import java.util.HashMap;

public interface PersonalInfoApi {

    @Api(name = "login.updatePersonalInfo", version = "1.0", scope = "commonserver")
    void updatePersonalInfo(HashMap<String, String> params, ResultCallback<Boolean> callback);

}
