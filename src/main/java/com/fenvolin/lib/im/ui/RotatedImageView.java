/*
 * Image view that rotates each bitmap passed to setImageBitmap() when its tag holds the path of an
 * existing file. The rotation is the EXIF degrees read from that file, so the tag must be set
 * before the bitmap.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenvolin.jsbridge.url.ImageUtils;

import java.io.File;

public class RotatedImageView extends ImageView {

    public RotatedImageView(Context context) {
        super(context);
    }

    public RotatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        Object t = getTag();
        // Without a String tag, or with a path to a missing file, the bitmap is shown unchanged.
        if(t != null && t instanceof String) {
            String path = (String)t;
            File f = new File(path);
            if(f.exists()) {
                int rotation = ImageUtils.readExifDegree(path);
                bm = ImageUtils.rotateBitmap(rotation, bm);
            }
        }
        super.setImageBitmap(bm);
    }
}
