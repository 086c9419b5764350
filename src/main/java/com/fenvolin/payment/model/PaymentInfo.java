/*
 * Parcelable pair of a payment method id and name, carried as a nested field inside InitPayInfo.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentInfo implements Parcelable {

    /**
     * 支付方式id
     */
    public String paymentId;

    /**
     * 支付方式
     */
    public String paymentName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the name, and the Parcel constructor reads them in the same
        // order; changing one side without the other swaps the values.
        dest.writeString(this.paymentId);
        dest.writeString(this.paymentName);
    }

    public PaymentInfo() {
    }

    protected PaymentInfo(Parcel in) {
        this.paymentId = in.readString();
        this.paymentName = in.readString();
    }

    /**
     * Android finds CREATOR by this field name to rebuild instances, including when InitPayInfo
     * reads its nested PaymentInfo.
     */
    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel source) {
            return new PaymentInfo(source);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
}
