/*
 * Parcelable record of a user's id, name and logged-in flag.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    public String userId;
    public String userName;
    public boolean isLoggedIn;

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of id, name and flag must match the Parcel constructor; the boolean is sent as
        // one byte, 1 or 0.
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeByte(this.isLoggedIn ? (byte) 1 : (byte) 0);
    }

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        // Any non-zero byte reads as true, so only 0 gives false.
        this.isLoggedIn = in.readByte() != 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
