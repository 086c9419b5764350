/*
 * Payment-channel entry that adds an id, a channel name and a display name to the common
 * PayTypeInfo fields. It returns displayName as both name and description, and compares by channel
 * code, id, name and display name. Its Parcel layout extends the parent's with its own fields.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayChanelTypeInfo extends PayTypeInfo implements Parcelable {

    public int channelId;
    public String channelName;
    public String displayName;

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getDescription() {
        return displayName;
    }

    @Override
    protected boolean matchesType(Object payTypeInfo) {
        // The cast holds because PayTypeInfo.equals calls this only after checking that both
        // objects share a class; the three compared strings must be non-null on this object.
        PayChanelTypeInfo bankCardTypeInfo = (PayChanelTypeInfo) payTypeInfo;
        if (!channelCode.equals(bankCardTypeInfo.channelCode)) {
            return false;
        }
        if (channelId != bankCardTypeInfo.channelId) {
            return false;
        }
        if (!channelName.equals(bankCardTypeInfo.channelName)) {
            return false;
        }
        return displayName.equals(bankCardTypeInfo.displayName);

    }

    public PayChanelTypeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, so the private constructor must call super(in) before its
        // own reads; channelCode appears in the parent block and again last, and the reads mirror
        // both.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.channelId);
        dest.writeString(this.channelName);
        dest.writeString(this.displayName);
        dest.writeString(this.channelCode);
    }

    private PayChanelTypeInfo(Parcel in) {
        super(in);
        this.channelId = in.readInt();
        this.channelName = in.readString();
        this.displayName = in.readString();
        this.channelCode = in.readString();
    }

    public static final Creator<PayChanelTypeInfo> CREATOR = new Creator<PayChanelTypeInfo>() {
        @Override
        public PayChanelTypeInfo createFromParcel(Parcel source) {
            return new PayChanelTypeInfo(source);
        }

        @Override
        public PayChanelTypeInfo[] newArray(int size) {
            return new PayChanelTypeInfo[size];
        }
    };
}
