/*
 * Parcelable holder for a nested PaymentInfo, an order id, a session token and two flags, written
 * and read field by field in one fixed order.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InitPayInfo implements Parcelable {

    public PaymentInfo paymentInfo;

    public boolean payEnabled;

    public String orderId;

    public String sessionToken;

    public boolean supportsCombinedPay;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested PaymentInfo is written with its class name, so a null value is recorded and
        // read back as null; 0 means no extra write flags.
        dest.writeParcelable(this.paymentInfo, 0);
        dest.writeByte(this.payEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderId);
        dest.writeString(this.sessionToken);
        dest.writeByte(this.supportsCombinedPay ? (byte) 1 : (byte) 0);
    }

    public InitPayInfo() {
    }

    protected InitPayInfo(Parcel in) {
        // PaymentInfo's class loader is needed to find the nested class on read; the reads that
        // follow must keep the write order exactly.
        this.paymentInfo = in.readParcelable(PaymentInfo.class.getClassLoader());
        this.payEnabled = in.readByte() != 0;
        this.orderId = in.readString();
        this.sessionToken = in.readString();
        this.supportsCombinedPay = in.readByte() != 0;
    }

    public static final Creator<InitPayInfo> CREATOR = new Creator<InitPayInfo>() {
        @Override
        public InitPayInfo createFromParcel(Parcel source) {
            return new InitPayInfo(source);
        }

        @Override
        public InitPayInfo[] newArray(int size) {
            return new InitPayInfo[size];
        }
    };
}
