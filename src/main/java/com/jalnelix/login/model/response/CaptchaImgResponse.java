/*
 * Holds the captcha image as one String; its encoding is not fixed here.
 */
package com.jalnelix.login.model.response;

import java.io.Serializable;

public class CaptchaImgResponse implements Serializable {
    public String imgByte;

    public CaptchaImgResponse() {
    }
}
