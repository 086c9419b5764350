/*
 * Parcelable pair of a card code and a display name, compared by value and shown by its name.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardType implements Parcelable {
    public String cardName;
    public String cardCode;

    /**
     * Takes the code first, while the Parcel layout below puts the name first; callers must pass
     * arguments in this constructor's order.
     */
    public CardType(String cardCode, String cardName) {
        this.cardCode = cardCode;
        this.cardName = cardName;
    }

    @Override
    public String toString() {
        return cardName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CardType cardType = (CardType) o;

        // Either field may be null: two nulls count as equal, but a null against a value does not.
        if (cardName != null ? !cardName.equals(cardType.cardName) : cardType.cardName != null)
            return false;
        return !(cardCode != null ? !cardCode.equals(cardType.cardCode) : cardType.cardCode != null);

    }

    @Override
    public int hashCode() {
        // A null field contributes 0, which keeps the hash consistent with the null-aware equals.
        int result = cardName != null ? cardName.hashCode() : 0;
        result = 31 * result + (cardCode != null ? cardCode.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the code, and the Parcel constructor reads them back in that
        // same order.
        dest.writeString(this.cardName);
        dest.writeString(this.cardCode);
    }

    protected CardType(Parcel in) {
        this.cardName = in.readString();
        this.cardCode = in.readString();
    }

    public static final Creator<CardType> CREATOR = new Creator<CardType>() {
        @Override
        public CardType createFromParcel(Parcel source) {
            return new CardType(source);
        }

        @Override
        public CardType[] newArray(int size) {
            return new CardType[size];
        }
    };
}
