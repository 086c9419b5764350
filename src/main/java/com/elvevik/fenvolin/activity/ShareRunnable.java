/*
 * A Handler bound to the main looper, so handleMessage, and with it the share, runs on the UI
 * thread whatever thread sends the message. It keeps all share arguments from construction and
 * takes only the bitmap from msg.obj.
 */
package com.elvevik.fenvolin.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elvevik.fenvolin.share.ShareChannel;

/**
 * ShareActivity's handler: a message carrying the downloaded bitmap (or null) sends the share.
 */
class ShareRunnable extends Handler {
    private final ShareActivity activity;
    private final Context context;
    private final ShareChannel channel;
    private final String title;
    private final String content;
    private final String url;
    private final String imageUrl;

    ShareRunnable(ShareActivity activity, Context context, ShareChannel channel, String title,
                  String content, String url, String imageUrl) {
        // Binding to the main looper instead of the creating thread's looper lets it be built on a
        // thread that has no looper.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.context = context;
        this.channel = channel;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a Bitmap or null; any other object fails the cast with
        // ClassCastException.
        activity.shareWithChannel(context, channel, title, content, url, imageUrl, (Bitmap) msg.obj);
    }
}
