/*
 * Immutable snapshot of an upload's progress: bytes written so far, total bytes expected and
 * whether the transfer counts as done. ProgressRequestBody creates one per written chunk and
 * passes it to a ProgressListener. It can cross process or component boundaries as a Parcelable,
 * or be written with Java serialization.
 */
package com.qualator.upload.progress;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.Predicate;

import java.io.Serializable;

public class Progress implements Parcelable, Serializable {

    private long currentBytes;
    private long totalBytes;
    private boolean isFinish;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public Progress(long currentBytes, long totalBytes, boolean isFinish) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
        this.isFinish = isFinish;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public boolean isFinish() {
        return isFinish;
    }

    @Override
    public String toString() {
        return "Progress{" +
                "currentBytes=" + currentBytes +
                ", totalBytes=" + totalBytes +
                ", isFinish=" + isFinish +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (two longs, then one byte) must match the Parcel constructor exactly;
     * reordering either side would swap currentBytes and totalBytes on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.currentBytes);
        dest.writeLong(this.totalBytes);
        dest.writeByte(this.isFinish ? (byte) 1 : (byte) 0);
    }

    protected Progress(Parcel in) {
        this.currentBytes = in.readLong();
        this.totalBytes = in.readLong();
        // Any non-zero byte reads as true, which matches the 1/0 that writeToParcel writes.
        this.isFinish = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Progress> CREATOR = new Parcelable.Creator<Progress>() {
        @Override
        public Progress createFromParcel(Parcel source) {
            return new Progress(source);
        }

        @Override
        public Progress[] newArray(int size) {
            return new Progress[size];
        }
    };
}
