/*
 * A payment's state from the server with its error code, description, notify token and merchant
 * notify url, parcelled to pass between pages; setPayStatusCode turns the server's text status
 * into the status number.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * State of a payment as the server reports it: status 10000 paid, 10001 failed, 10002 pending.
 */
public class PayResultInfo implements Parcelable {
    public int status;
    public int errorCode;
    public String errorDesc;
    public String notifyToken;
    public String merchantNotifyUrl;

    public PayResultInfo() {
    }

    /** The server's payStatusCode is the status number as text. */
    public void setPayStatusCode(String payStatusCode) {
        // " 10000 " trims to 10000; a null or non-numeric text throws inside the try and leaves
        // status 0, which is none of the three known states.
        try {
            status = Integer.parseInt(payStatusCode.trim());
        } catch (RuntimeException e) {
            status = 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints then three strings, read back in the same order by the Parcel constructor.
        dest.writeInt(status);
        dest.writeInt(errorCode);
        dest.writeString(errorDesc);
        dest.writeString(notifyToken);
        dest.writeString(merchantNotifyUrl);
    }

    protected PayResultInfo(Parcel in) {
        status = in.readInt();
        errorCode = in.readInt();
        errorDesc = in.readString();
        notifyToken = in.readString();
        merchantNotifyUrl = in.readString();
    }

    public static final Creator<PayResultInfo> CREATOR = new Creator<PayResultInfo>() {
        @Override
        public PayResultInfo createFromParcel(Parcel source) {
            return new PayResultInfo(source);
        }

        @Override
        public PayResultInfo[] newArray(int size) {
            return new PayResultInfo[size];
        }
    };
}
