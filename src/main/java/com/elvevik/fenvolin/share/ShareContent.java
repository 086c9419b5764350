package com.elvevik.fenvolin.share;

import android.graphics.Bitmap;

/**
 * What one share sends: the older screens fill it and hand it to a ShareChannel.
 */
public class ShareContent {
    public String id;
    /** "web", "feedtopic", "pairup", … (statistics type). */
    public String type;
    public String title;
    public String content;
    /** Short text beside content; sent when there is no content. */
    public String summary;
    /** The jump URL. */
    public String url;
    public String imageUrl;
    public Bitmap bitmap;
    public Bitmap thumbBitmap;
    /** Statistics source, e.g. "qrcodescanner". */
    public String source;
    /** Channel number of ShareChannelFactory (1 WeChat timeline, 2 WeChat session, 3 QQ, 4 Qzone, 5 Weibo). */
    public int shareType;
    /** Name of the sharing app or source. */
    public String appName;
    public String author;
    /** Local files of the image and its thumbnail, used when no bitmap is given. */
    public String imagePath;
    public String thumbPath;
}
