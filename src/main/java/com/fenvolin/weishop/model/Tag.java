/*
 * Category tag that can travel both through Java serialization and through an Android Parcel.
 * GoodsParser builds tags from {id, name} objects.
 */
package com.fenvolin.weishop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A category tag of the seller's goods: id and name. */
public class Tag implements Serializable, Parcelable {
    public String id;
    public String name;

    public Tag(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads id and then name, so the write order here and the read order
        // there must change together.
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString becomes id and the
            // second becomes name, matching writeToParcel.
            return new Tag(source.readString(), source.readString());
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
