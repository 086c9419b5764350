/*
 * Declares a sharing contract: initialise with a Context, share title, text, image URL and link by
 * integer type, and take result codes.
 */
package com.elvevik.fenvolin.business.share;

import android.content.Context;

import com.elvevik.fenvolin.business.share.impl.ShareManagerImpl;

public interface ShareService {
    void init(Context context);

    void onResult(int resultCode, int shareType);

    void share(Context context, String title, String content, String imgUrl, String link, int shareType);

    /**
     * The listener type is nested in ShareManagerImpl, so callers depend on that implementation.
     */
    void shareTo(ShareManagerImpl.ShareCallBackListener listener);

    void setShareType(int shareType);
}
