/*
 * Holds one image's file path, time added, file size and last-modified time, and implements
 * Parcelable so instances can be placed in a Bundle or Intent.
 */
package com.elvevik.fenvolin.ui.common.imageselector.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable{
    public String path;
    public long timeAdded;
    public long fileSize;
    public long lastModified;

    public ImageInfo(){

    }
    /**
     * Reads the fields in exactly the order writeToParcel writes them, the string first and then
     * three longs; changing one order without the other would mix up the values.
     */
    protected ImageInfo(Parcel in) {
        path = in.readString();
        timeAdded = in.readLong();
        fileSize = in.readLong();
        lastModified = in.readLong();
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor.
        dest.writeString(path);
        dest.writeLong(timeAdded);
        dest.writeLong(fileSize);
        dest.writeLong(lastModified);
    }
}
