/*
 * Parcelable bank entry with a name, a code and two flags, passed between Android components.
 * Equality and hashing use all four fields, and toString returns the name alone.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行信息
 */
public class BankInfo implements Parcelable {

    // 是否默认选中
    public boolean isDefault = false;
    public boolean isSupported = false;

    /**
     * 银行名称
     */
    public String bankName;
    /**
     * 银行编码
     */
    public String bankCode;

    public BankInfo() {
    }

    public BankInfo(String bankName, String bankCode) {
        this.bankName = bankName;
        this.bankCode = bankCode;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        BankInfo bankCardInfo = (BankInfo) object;

        if (isDefault != bankCardInfo.isDefault) {
            return false;
        }
        if (isSupported != bankCardInfo.isSupported) {
            return false;
        }
        // bankName and bankCode must be non-null on this object, or equals throws
        // NullPointerException; hashCode has the same requirement.
        if (!bankName.equals(bankCardInfo.bankName)) {
            return false;
        }
        return bankCode.equals(bankCardInfo.bankCode);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike. With both flags true, the
        // name-and-code value r becomes 31*(31*r+1)+1, that is 961*r+32, and it wraps on int
        // overflow.
        int result = bankName.hashCode();
        result = 31 * result + bankCode.hashCode();
        result = 31 * result + (isDefault ? 1 : 0);
        result = 31 * result + (isSupported ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return bankName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of name, code, isDefault and isSupported must match the Parcel
        // constructor exactly; each flag is one byte, 1 for true and 0 for false.
        dest.writeString(this.bankName);
        dest.writeString(this.bankCode);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupported ? (byte) 1 : (byte) 0);
    }

    protected BankInfo(Parcel in) {
        this.bankName = in.readString();
        this.bankCode = in.readString();
        // Any non-zero byte reads back as true.
        this.isDefault = in.readByte() != 0;
        this.isSupported = in.readByte() != 0;
    }

    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel source) {
            return new BankInfo(source);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
