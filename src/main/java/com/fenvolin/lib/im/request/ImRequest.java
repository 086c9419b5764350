package com.fenvolin.lib.im.request;

import android.content.Context;

import com.fenvolin.net.request.BaseRequest2;

/**
 * An HTTP request to an IM service (see ShortCutUrls), with the user's session in its params.
 */
public class ImRequest extends BaseRequest2 {
    public ImRequest(Context context, String url) {
        super(context, url);
    }
}
