/*
 * WeChat sharer that reports ShareConfig.channelWx as its name and sends with scene value 1.
 */
package com.qualator.share;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.qualator.share.sharer.ShareListener;
import com.qualator.share.util.ShareConfig;

public class WeChatSessionSharer extends WeChatSharer {
    private ShareListener callback;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public WeChatSessionSharer() {
    }

    @Override
    public void setListener(ShareListener callback) {
        this.callback = callback;
    }

    @Override
    public String getName() {
        return ShareConfig.channelWx;
    }

    @Override
    protected boolean doShare(Context context, ShareInfo info) {
        // Scene 1 also makes shareToWeChat check the client's API level and move the description
        // into the title.
        return this.shareToWeChat(context, info, 1);
    }
}
