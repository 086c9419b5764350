/*
 * Turns a channel number into a ShareChannel by wrapping the sharer that SharerFactory makes for
 * it, and keeps that number to pass to the sharer as its scene. On each share, SharerChannel
 * copies the ShareContent fields into a new ShareInfo and hands it to the sharer.
 */
package com.elvevik.fenvolin.share;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.qualator.share.ShareInfo;
import com.qualator.share.SharerFactory;
import com.qualator.share.WeChatSharer;
import com.qualator.share.WeiboSharer;
import com.qualator.share.sharer.Sharer;

/**
 * Channel numbers: 1 WeChat timeline, 2 WeChat session, 3 QQ, 4 Qzone, 5 Weibo; any other number
 * has no channel (null). The channels are the share module's sharers.
 */
public class ShareChannelFactory {

    public ShareChannel create(int channel) {
        final Sharer sharer = new SharerFactory().createSharer(channel);
        if (sharer == null) {
            return null;
        }
        // The same number that chose the sharer is passed to it again as the scene on every share.
        return new SharerChannel(sharer, channel);
    }

    static class SharerChannel implements ShareChannel {
        private final Sharer sharer;
        private final int scene;

        SharerChannel(Sharer sharer, int scene) {
            this.sharer = sharer;
            this.scene = scene;
        }

        @Override
        public boolean share(Context context, ShareContent content) {
            ShareInfo info = new ShareInfo();
            info.id = content.id;
            info.type = content.type;
            info.title = content.title;
            // Summary is used only when content is null; an empty content string still wins over
            // it.
            info.description = content.content != null ? content.content : content.summary;
            info.jumpUrl = content.url;
            info.imageUrl = content.imageUrl;
            // A given bitmap wins, and the file is decoded only when there is no bitmap but a path
            // is set. For example, bitmap null and imagePath set means the file is decoded anew on
            // each share, while both null gives null.
            info.image = content.bitmap != null || content.imagePath == null
                    ? content.bitmap : BitmapFactory.decodeFile(content.imagePath);
            info.thumbImage = content.thumbBitmap != null || content.thumbPath == null
                    ? content.thumbBitmap : BitmapFactory.decodeFile(content.thumbPath);
            return sharer.share(context, info, scene);
        }

        @Override
        public boolean supportsImage() {
            // WeChat and Weibo send the image itself; QQ and Qzone send its URL.
            return sharer instanceof WeChatSharer || sharer instanceof WeiboSharer;
        }
    }
}
