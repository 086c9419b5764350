/*
 * Declares the remote call that fetches a captcha image: it sends a CaptchaImgParam and delivers a
 * CaptchaImgResponse through a ResultCallback.
 */
package com.jalnelix.login.api;

import com.jalnelix.login.model.request.CaptchaImgParam;
import com.jalnelix.login.model.response.CaptchaImgResponse;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;

public interface CaptchaImgApi {

    @Api(name = "login.getCaptchaImg", version = "1.0", scope = "commonserver")
    void getCaptchaImg(CaptchaImgParam param, ResultCallback<CaptchaImgResponse> callback);

}
