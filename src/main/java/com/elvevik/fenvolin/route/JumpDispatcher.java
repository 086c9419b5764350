package com.elvevik.fenvolin.route;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.elvevik.fenvolin.jump.JumpHelper;

import java.util.Map;

/**
 * Carries out a jump: the target url gets the jump's extras (startArea, reqID, h5source …) as
 * query parameters and is opened by {@link JumpHelper}.
 */
public class JumpDispatcher {

    public static boolean dispatch(Context context, String url, Map<String, String> extras) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                builder.appendQueryParameter(extra.getKey(), extra.getValue());
            }
        }
        return JumpHelper.jumpByUrl(context, builder.build().toString());
    }
}
