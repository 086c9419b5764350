/*
 * Describes a card to bind or a card already bound: bank and card kind data, limits, and four
 * flags (showCvv, showValidDate, fromBoundCard, readOnly). Parcelable carries it between pages,
 * with the nine strings first and the four flags after them.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card to bind: what getCardBinInfo.do tells of its number (bank, card kind, required fields),
 * or the data of a bound card.
 */
public class CardBinInfoModel implements Parcelable {
    public String cardNumber;
    public String bankCode;
    public String bankName;
    public String bankId;
    public String bankIcon;
    public String cardTypeCode;
    public String cardTypeName;
    public String singleLimit;
    public String dailyLimit;
    public boolean showCvv;
    public boolean showValidDate;
    public boolean fromBoundCard;
    public boolean readOnly;

    public CardBinInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine strings, then the four flags, in the order the Parcel constructor reads them; the
        // two lists must keep the same order and length.
        dest.writeString(cardNumber);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeString(bankId);
        dest.writeString(bankIcon);
        dest.writeString(cardTypeCode);
        dest.writeString(cardTypeName);
        dest.writeString(singleLimit);
        dest.writeString(dailyLimit);
        // Each flag is one byte, 1 for true and 0 for false; reading treats any nonzero byte as
        // true.
        dest.writeByte(showCvv ? (byte) 1 : (byte) 0);
        dest.writeByte(showValidDate ? (byte) 1 : (byte) 0);
        dest.writeByte(fromBoundCard ? (byte) 1 : (byte) 0);
        dest.writeByte(readOnly ? (byte) 1 : (byte) 0);
    }

    protected CardBinInfoModel(Parcel in) {
        // Read in exactly the write order above; a mismatch shifts every later field.
        cardNumber = in.readString();
        bankCode = in.readString();
        bankName = in.readString();
        bankId = in.readString();
        bankIcon = in.readString();
        cardTypeCode = in.readString();
        cardTypeName = in.readString();
        singleLimit = in.readString();
        dailyLimit = in.readString();
        showCvv = in.readByte() != 0;
        showValidDate = in.readByte() != 0;
        fromBoundCard = in.readByte() != 0;
        readOnly = in.readByte() != 0;
    }

    public static final Creator<CardBinInfoModel> CREATOR = new Creator<CardBinInfoModel>() {
        @Override
        public CardBinInfoModel createFromParcel(Parcel source) {
            return new CardBinInfoModel(source);
        }

        @Override
        public CardBinInfoModel[] newArray(int size) {
            return new CardBinInfoModel[size];
        }
    };
}
