/*
 * Carries a single session id string for a captcha image call; the empty constructor leaves it
 * null.
 */
package com.jalnelix.login.model.request;

import java.io.Serializable;

public class CaptchaImgParam implements Serializable {
    public String sessionId;

    public CaptchaImgParam() {
    }
}
