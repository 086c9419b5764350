/*
 * Base type for a payment channel entry that can be parcelled between Android components.
 * Subclasses supply its display text and the field comparison used by equals.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class PayTypeInfo implements Parcelable {
    public String channelCode;
    public String channelType;
    public String source = "sdk";
    public int sortOrder;

    public String iconUrl;

    public String title;
    public String subtitle;

    public abstract String getDisplayName();

    public abstract String getDescription();

    protected abstract boolean matchesType(Object payTypeInfo);

    public PayTypeInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order corrupts
     * every field after it. source is overwritten here, so the "sdk" default applies only to the
     * no-arg constructor.
     */
    protected PayTypeInfo(Parcel in) {
        this.channelCode = in.readString();
        this.channelType = in.readString();
        this.sortOrder = in.readInt();
        this.iconUrl = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.source = in.readString();
    }

    @Override
    public boolean equals(Object payTypeInfo) {
        // Requires the exact same runtime class, so matchesType only ever receives an instance of
        // the subclass itself.
        if (payTypeInfo == null || getClass() != payTypeInfo.getClass()) {
            return false;
        }
        return matchesType(payTypeInfo);
    }

    @Override
    public int hashCode() {
        // Based on the class alone, so every instance of one subclass hashes alike, which stays
        // consistent with equals.
        return getClass().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channelCode);
        dest.writeString(this.channelType);
        dest.writeInt(this.sortOrder);
        dest.writeString(this.iconUrl);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.source);
    }
}
