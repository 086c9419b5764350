/*
 * Draws a run of text in a given foreground color with a strike-through line. It can be rebuilt
 * from a Parcel through CREATOR, which hands the parcel to the Parcel constructor.
 */
package com.elvevik.fenvolin.ui.common.activity.input;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import com.android.internal.util.Predicate;

public class DeleteSpan extends ForegroundColorSpan {

    /**
     * createFromParcel delegates to readSpan and newArray delegates to newSpanArray, so each path
     * builds spans the same way as the public constructors.
     */
    public static final Parcelable.Creator<DeleteSpan> CREATOR = new Parcelable.Creator<DeleteSpan>() {
        @Override
        public DeleteSpan createFromParcel(Parcel source) {
            return readSpan(source);
        }

        @Override
        public DeleteSpan[] newArray(int size) {
            return newSpanArray(size);
        }

        public DeleteSpan readSpan(Parcel source) {
            return new DeleteSpan(source);
        }

        public DeleteSpan[] newSpanArray(int size) {
            return new DeleteSpan[size];
        }
    };

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public DeleteSpan(int color) {
        super(color);
    }

    public DeleteSpan(Parcel src) {
        super(src);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Strike-through is set before the superclass applies the color, so both effects end up on
        // the same paint.
        ds.setStrikeThruText(true);
        super.updateDrawState(ds);
    }
}
