/*
 * WeChat sharer that reports ShareConfig.channelMoments as its name and sends with scene value 0,
 * so shareToWeChat skips the version check and the title swap it applies to scene 1.
 */
package com.qualator.share;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.qualator.share.util.ShareConfig;

public class WeChatTimelineSharer extends WeChatSharer {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public WeChatTimelineSharer() {
    }

    @Override
    public String getName() {
        return ShareConfig.channelMoments;
    }

    @Override
    protected boolean doShare(Context context, ShareInfo info) {
        return this.shareToWeChat(context, info, 0);
    }
}
