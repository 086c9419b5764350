/*
 * Picks the concrete sharer for a numeric scene code: 1, 6 and 8 give WeChatTimelineSharer; 2, 7
 * and 9 give WeChatSessionSharer; 3 gives QqSharer, 4 QzoneSharer and 5 WeiboSharer.
 */
package com.qualator.share;

import com.android.internal.util.Predicate;
import com.qualator.share.sharer.Sharer;

public class SharerFactory {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public SharerFactory() {
    }

    public Sharer createSharer(int scene) {
        AbsSharer sharer = null;
        switch (scene) {
            case 1:
            case 6:
            case 8:
                sharer = new WeChatTimelineSharer();
                break;
            case 2:
            case 7:
            case 9:
                sharer = new WeChatSessionSharer();
                break;
            case 3:
                sharer = new QqSharer();
                break;
            case 4:
                sharer = new QzoneSharer();
                break;
            case 5:
                sharer = new WeiboSharer();
        }

        // Null for any other code, including 0, so callers must check before use.
        return sharer;
    }
}
