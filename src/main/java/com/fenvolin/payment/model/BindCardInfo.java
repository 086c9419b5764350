/*
 * Carries the card data a user enters for binding (number, bank, holder, credential, validity
 * date, CVV, phone) between pages as a Parcelable.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The card data a user enters to bind a card (sensitive fields already encrypted).
 */
public class BindCardInfo implements Parcelable {
    public String cardNo;
    public String bankName;
    public String bankCode;
    public String dbcr;
    public String userName;
    public String credentialType;
    public String credentialNum;
    public String validityDate;
    public String cvvNum;
    public String phoneNum;

    public BindCardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten strings written in a fixed order; the Parcel constructor reads them back in that
        // same order, so a field added or moved must change in both places, or every later field
        // picks up its neighbour's value.
        dest.writeString(cardNo);
        dest.writeString(bankName);
        dest.writeString(bankCode);
        dest.writeString(dbcr);
        dest.writeString(userName);
        dest.writeString(credentialType);
        dest.writeString(credentialNum);
        dest.writeString(validityDate);
        dest.writeString(cvvNum);
        dest.writeString(phoneNum);
    }

    protected BindCardInfo(Parcel in) {
        // A null string written is read back as null, so unset fields stay unset across the trip.
        cardNo = in.readString();
        bankName = in.readString();
        bankCode = in.readString();
        dbcr = in.readString();
        userName = in.readString();
        credentialType = in.readString();
        credentialNum = in.readString();
        validityDate = in.readString();
        cvvNum = in.readString();
        phoneNum = in.readString();
    }

    public static final Creator<BindCardInfo> CREATOR = new Creator<BindCardInfo>() {
        @Override
        public BindCardInfo createFromParcel(Parcel source) {
            return new BindCardInfo(source);
        }

        @Override
        public BindCardInfo[] newArray(int size) {
            return new BindCardInfo[size];
        }
    };
}
