/*
 * Carries the content of one share request as public fields. AbsSharer reports id and type and
 * logs the whole object through toString. The QQ and Qzone sharers read title, description,
 * jumpUrl and imageUrl.
 */
package com.qualator.share;

import android.graphics.Bitmap;

import com.android.internal.util.Predicate;

public class ShareInfo {
    public String id;
    public String type;
    public String reqId;
    public String title;
    public String description;
    public String jumpUrl;
    public Bitmap image;
    public Bitmap thumbImage;
    public String imageUrl;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public String toString() {
        // Wraps string fields in single quotes and prints the bitmaps through their own toString,
        // so a null string field appears as 'null'.
        return "ShareInfo{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", reqId='" + reqId + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", image=" + image +
                ", thumbImage=" + thumbImage +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
