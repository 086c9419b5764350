package com.elvevik.fenvolin.share;

import android.content.Context;

/**
 * One share channel (WeChat timeline or session, QQ, Qzone, Weibo), made by ShareChannelFactory.
 */
public interface ShareChannel {

    /** Hands the content to the channel's app; false when it did not share. */
    boolean share(Context context, ShareContent content);

    /** Whether the channel sends a downloaded image (bitmap) rather than only its URL. */
    boolean supportsImage();
}
