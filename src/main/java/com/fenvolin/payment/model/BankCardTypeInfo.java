package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card the user has bound, as a pay type.
 */
public class BankCardTypeInfo extends PayTypeInfo implements Parcelable {
    public String cardId;
    public String cardNumber;
    public String bankName;
    public String bankCode;
    public String bankId;
    public String cardTypeName;
    public String singleLimit;
    public String dailyLimit;
    public boolean cvvRequired;
    public boolean vdateRequired;

    public BankCardTypeInfo() {
    }

    @Override
    public String getDisplayName() {
        return bankName;
    }

    @Override
    public String getDescription() {
        return bankName + " " + cardTypeName;
    }

    /** e.g. "Some Bank debit card (1234)". */
    public String getDisplayTitle() {
        return bankName + " " + cardTypeName + " (" + cardNumber + ")";
    }

    @Override
    protected boolean matchesType(Object payTypeInfo) {
        BankCardTypeInfo other = (BankCardTypeInfo) payTypeInfo;
        return cardId == null ? other.cardId == null : cardId.equals(other.cardId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cardId);
        dest.writeString(cardNumber);
        dest.writeString(bankName);
        dest.writeString(bankCode);
        dest.writeString(bankId);
        dest.writeString(cardTypeName);
        dest.writeString(singleLimit);
        dest.writeString(dailyLimit);
        dest.writeByte(cvvRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(vdateRequired ? (byte) 1 : (byte) 0);
    }

    protected BankCardTypeInfo(Parcel in) {
        super(in);
        cardId = in.readString();
        cardNumber = in.readString();
        bankName = in.readString();
        bankCode = in.readString();
        bankId = in.readString();
        cardTypeName = in.readString();
        singleLimit = in.readString();
        dailyLimit = in.readString();
        cvvRequired = in.readByte() != 0;
        vdateRequired = in.readByte() != 0;
    }

    public static final Creator<BankCardTypeInfo> CREATOR = new Creator<BankCardTypeInfo>() {
        @Override
        public BankCardTypeInfo createFromParcel(Parcel source) {
            return new BankCardTypeInfo(source);
        }

        @Override
        public BankCardTypeInfo[] newArray(int size) {
            return new BankCardTypeInfo[size];
        }
    };
}
