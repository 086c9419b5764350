/*
 * Holds the result of a login call, filled by fastjson from the server's JSON and passed between
 * Android components either as a Parcelable or through Java serialization. The top-level object
 * carries tokens, ids, a raw and a parsed user profile, the phone login pair and a list of
 * cookies. Each nested type is its own Parcelable. Every Parcel constructor reads fields in the
 * same fixed order its writeToParcel writes them, so a field added on one side must go in at the
 * same position on the other. UserCookies can also render itself as a cookie header string, either
 * with its Max-Age or with an Expires date one second in the past.
 */
package com.jalnelix.login.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Only rawInfo, refreshToken, sellerId, token, user, userId and cookie cross a Parcel, so info,
 * infoMap, uss and session come back null after unparceling. Java serialization keeps all of them
 * because none is transient.
 */
public class LoginResponse implements Parcelable, Serializable {
    /**
     * Bound to the JSON key infoClass, so the structured profile here and the string under the
     * JSON key info (rawInfo) are filled from two different keys.
     */
    @JSONField(name = "infoClass")
    public UserInfo info;
    public String refreshToken;
    public String sellerId;
    public String token;
    @JSONField(name = "info")
    public String rawInfo;
    @JSONField(name = "infoMap")
    public HashMap<String, String> infoMap;
    public UserPhoneUserInfo user;
    public String userId;
    public String uss;
    public ArrayList<UserCookies> cookie;
    public String session;

    public LoginResponse() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; one mismatch shifts every later value
     * into the wrong field or type.
     */
    protected LoginResponse(Parcel in) {
        rawInfo = in.readString();
        refreshToken = in.readString();
        sellerId = in.readString();
        token = in.readString();
        // The class loader lets the Parcel find the nested Parcelable type; a null user written by
        // writeToParcel reads back as null.
        user = in.readParcelable(UserPhoneUserInfo.class.getClassLoader());
        userId = in.readString();
        // Pairs with writeTypedList below: a null list is written as a marker and comes back null
        // rather than empty.
        cookie = in.createTypedArrayList(UserCookies.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawInfo);
        dest.writeString(refreshToken);
        dest.writeString(sellerId);
        dest.writeString(token);
        // The flags from the caller are passed on unchanged to the nested user object.
        dest.writeParcelable(user, flags);
        dest.writeString(userId);
        dest.writeTypedList(cookie);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel in) {
            return new LoginResponse(in);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };

    /**
     * Leaves out rawInfo, infoMap and session; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                "info=" + info +
                ", refreshToken='" + refreshToken + '\'' +
                ", sellerId='" + sellerId + '\'' +
                ", token='" + token + '\'' +
                ", user=" + user +
                ", userId='" + userId + '\'' +
                ", uss='" + uss + '\'' +
                ", cookie=" + cookie +
                '}';
    }


    public static class UserPhoneUserInfo implements Parcelable, Serializable {
        public String phone;
        public String code;

        public UserPhoneUserInfo() {
        }

        /**
         * Reads code before phone, matching the order writeToParcel uses.
         */
        protected UserPhoneUserInfo(Parcel in) {
            code = in.readString();
            phone = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(phone);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public static final Creator<UserPhoneUserInfo> CREATOR = new Creator<UserPhoneUserInfo>() {
            @Override
            public UserPhoneUserInfo createFromParcel(Parcel in) {
                return new UserPhoneUserInfo(in);
            }

            @Override
            public UserPhoneUserInfo[] newArray(int size) {
                return new UserPhoneUserInfo[size];
            }
        };
    }

    /**
     * The parcel order puts birthday and introduction right after nickName, unlike the declaration
     * order. Only the order shared by the constructor and writeToParcel matters.
     */
    public static class UserInfo implements Parcelable, Serializable {
        public String gender;
        public String headImgUrl;
        public String wxHeadImgUrl;
        public String qqHeadImgUrl;
        public String nickName;
        public String wxNickName;
        public String qqNickName;
        public String introduction;
        public String sellerId;
        public String birthday;
        public String shopLogo;
        public String shopName;
        public String userId;

        public UserInfo() {
        }


        protected UserInfo(Parcel in) {
            gender = in.readString();
            headImgUrl = in.readString();
            nickName = in.readString();
            birthday = in.readString();
            introduction = in.readString();
            qqHeadImgUrl = in.readString();
            qqNickName = in.readString();
            sellerId = in.readString();
            shopLogo = in.readString();
            shopName = in.readString();
            userId = in.readString();
            wxHeadImgUrl = in.readString();
            wxNickName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gender);
            dest.writeString(headImgUrl);
            dest.writeString(nickName);
            dest.writeString(birthday);
            dest.writeString(introduction);
            dest.writeString(qqHeadImgUrl);
            dest.writeString(qqNickName);
            dest.writeString(sellerId);
            dest.writeString(shopLogo);
            dest.writeString(shopName);
            dest.writeString(userId);
            dest.writeString(wxHeadImgUrl);
            dest.writeString(wxNickName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel in) {
                return new UserInfo(in);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };
    }

    public static class UserCookies implements Parcelable, Serializable {

        public String domain;
        public boolean httpOnly;
        public int maxAge;
        public String name;
        public String path;
        public boolean secure;
        public String value;
        public int version;

        public UserCookies() {
        }

        protected UserCookies(Parcel in) {
            domain = in.readString();
            // Booleans travel as one byte written as 1 or 0; on reading, any nonzero byte counts
            // as true.
            httpOnly = in.readByte() != 0;
            maxAge = in.readInt();
            name = in.readString();
            path = in.readString();
            secure = in.readByte() != 0;
            value = in.readString();
            version = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(domain);
            dest.writeByte((byte) (httpOnly ? 1 : 0));
            dest.writeInt(maxAge);
            dest.writeString(name);
            dest.writeString(path);
            dest.writeByte((byte) (secure ? 1 : 0));
            dest.writeString(value);
            dest.writeInt(version);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Joins the attributes into one header-style string, and any null field appears as the
         * text null. For example, name a, value b, domain d, path /, maxAge 60, secure true,
         * httpOnly false and version 0 with needIsInvalid false give "a=b; Domain=d; Path=/;
         * Max-Age=60; Secure; Version=0".
         */
        public String getCookie(boolean needIsInvalid) {
            String cookie = name + "=" + value + "; Domain=" + domain + "; Path=" + path;

            if (!needIsInvalid) {
                cookie += ("; Max-Age=" + String.valueOf(maxAge));
            } else {
                // Passing -1 yields a date one second before now, so a cookie store receiving this
                // string treats the cookie as already expired.
                cookie += ("; Expires=" + getExpires(-1));
            }
            if (secure){
                cookie += ("; Secure");
            }
            if (httpOnly){
                cookie += ("; HttpOnly");
            }
            // String.valueOf of an int is never empty, so Version is appended in every case,
            // including "; Version=0".
            if(!TextUtils.isEmpty(String.valueOf(version))){
                cookie += ("; Version="+version);
            }
            return cookie;
        }

        /**
         * The parameter shadows the maxAge field; only the argument is used. It takes an offset in
         * seconds from the current time and returns the formatted date.
         */
        public String getExpires(int maxAge){
            final String HTTP_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";
            // Locale.US keeps English day and month names whatever the device locale. The zone
            // name comes from the default time zone, since none is set on the formatter.
            DateFormat httpDate = new SimpleDateFormat(HTTP_DATE_FORMAT, Locale.US);
            // maxAge * 1000 is computed in int before being added to the long, so offsets beyond
            // about 2,147,483 seconds wrap around.
            long time = System.currentTimeMillis() + maxAge * 1000;
            return httpDate.format(new Date(time));
        }

        @Override
        public String toString() {
            return "UserCookies{" +
                    "domain='" + domain + '\'' +
                    ", httpOnly=" + httpOnly +
                    ", maxAge=" + maxAge +
                    ", name='" + name + '\'' +
                    ", path='" + path + '\'' +
                    ", secure=" + secure +
                    ", value='" + value + '\'' +
                    ", version=" + version +
                    '}';
        }


        /**
         * Used by the createTypedArrayList call in LoginResponse's Parcel constructor to rebuild
         * each cookie in the list.
         */
        public static final Creator<UserCookies> CREATOR = new Creator<UserCookies>() {
            @Override
            public UserCookies createFromParcel(Parcel in) {
                return new UserCookies(in);
            }

            @Override
            public UserCookies[] newArray(int size) {
                return new UserCookies[size];
            }
        };

    }
}
