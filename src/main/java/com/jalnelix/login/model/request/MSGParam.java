/*
 * Carries a phone number with its country code, a goal string and a captcha session and answer
 * pair; nothing is checked.
 */
package com.jalnelix.login.model.request;

import java.io.Serializable;

public class MSGParam implements Serializable {
    public String phone;
    public String goal;
    public String countryCode;

    public String captchaSession;
    public String captchaAnswer;

    public MSGParam() {
    }
}
