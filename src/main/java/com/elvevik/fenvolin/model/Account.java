/*
 * Holds one user's account as public fields and converts it to a JSON string and back, with the
 * FIELD_ constants as keys shared by toJson and parse. parse never throws: on bad input it only
 * logs and returns an Account with default values. getUSS chooses between the two session strings.
 */
package com.elvevik.fenvolin.model;

import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import org.json.JSONObject;

public class Account {

    public static final String DEFAULT_COUNTRY_CODE = "86";
    private static final Logger logger = LoggerFactory.getLogger("account");
    public String userID = "";
    public String name = "";
    /**
     * headUrl and introduction default to null, while the other string fields default to empty
     * strings.
     */
    public String headUrl;
    public String kduss = "";
    public String wdUserID = "";
    public String wduss = "";
    public String introduction;
    public int gender = 0; //0 为女性， 1 是男性
    public static final int GENDER_WOMEN = 0;
    public static final int GENDER_MAN = 1;
    public String phone = "";
    public String telephone = "";
    public String countryCode = "";

    public static final String FIELD_USER_ID = "userID";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_HEAD_URL = "headurl";
    public static final String FIELD_KDUSS = "kduss";
    public static final String FIELD_WDUSS = "wduss";
    /**
     * The JSON key "qualatorID" differs from the field name; renaming any key breaks JSON written
     * earlier.
     */
    public static final String FIELD_WDUSER_ID = "qualatorID";
    public static final String FIELD_GENDER = "gender";
    public static final String FIELD_PHONE = "phone";
    public static final String FIELD_TELEPHONE = "telephone";
    public static final String FIELD_COUNTRYCODE = "country_code";
    public static final String FIELD_INTRODUCTION = "introduction";

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * org.json's put drops a key whose value is null, so a null headUrl or introduction is left
     * out and comes back from parse as an empty string. If a put throws, the keys added before it
     * are still returned.
     */
    public String toJson() {
        JSONObject account = new JSONObject();
        try {
            account.put(FIELD_USER_ID, userID);
            account.put(FIELD_NAME, name);
            account.put(FIELD_HEAD_URL, headUrl);
            account.put(FIELD_KDUSS, kduss);
            account.put(FIELD_WDUSER_ID, wdUserID);
            account.put(FIELD_WDUSS, wduss);
            account.put(FIELD_GENDER, gender);
            account.put(FIELD_PHONE, phone);
            account.put(FIELD_TELEPHONE,telephone);
            account.put(FIELD_COUNTRYCODE,countryCode);
            account.put(FIELD_INTRODUCTION,introduction);
        } catch (Exception e) {
            logger.errorWithThrowable("format Account to json error", e);
        }
        return account.toString();
    }

    /**
     * Fields are read with optString and optInt, so a missing key gives an empty string or 0
     * (GENDER_WOMEN). Example: {"userID":"7"} yields userID "7", gender 0 and every other string
     * empty.
     */
    public static Account parse(String json) {
        Account account = new Account();
        try {
            // Null or empty input returns the default account, and malformed input makes the
            // constructor throw, which is caught below with the same result.
            if(!TextUtils.isEmpty(json)){
                JSONObject jsonAccount = new JSONObject(json);
                // Without a userID key, every field stays at its default even if other keys are
                // present.
                if (jsonAccount.has(FIELD_USER_ID)) {
                    account.userID = jsonAccount.optString(FIELD_USER_ID);
                    account.name = jsonAccount.optString(FIELD_NAME);
                    account.headUrl = jsonAccount.optString(FIELD_HEAD_URL);
                    account.kduss = jsonAccount.optString(FIELD_KDUSS);
                    account.wdUserID = jsonAccount.optString(FIELD_WDUSER_ID);
                    account.wduss = jsonAccount.optString(FIELD_WDUSS);
                    account.phone = jsonAccount.optString(FIELD_PHONE);
                    account.telephone = jsonAccount.optString(FIELD_TELEPHONE);
                    account.countryCode = jsonAccount.optString(FIELD_COUNTRYCODE);
                    account.gender = jsonAccount.optInt(FIELD_GENDER);
                    account.introduction = jsonAccount.optString(FIELD_INTRODUCTION);
                }
            }
        } catch (Exception e) {
            logger.errorWithThrowable("parse Account error",e);
        }
        return account;
    }

    /**
     * An account holding only the ids the server hands out (guest or quit account).
     */
    public static Account create(String userID, String kduss) {
        // The other fields keep their defaults: empty strings, null headUrl and introduction, and
        // gender 0.
        Account account = new Account();
        account.userID = userID;
        account.kduss = kduss;
        return account;
    }

    /**
     * TextUtils.isEmpty treats null like "". Example: wduss "" and kduss "k1" gives "k1".
     */
    public String getUSS () {
        return TextUtils.isEmpty(wduss) ? kduss : wduss;
    }
}
