package com.fenvolin.lib.im.db;

import android.content.Context;
import android.net.Uri;

import com.elvevik.fenvolin.util.SafeUtil;
import com.fenvolin.lib.im.IMContextHolder;

/**
 * Where the IM data lives: the host package, and the provider uri of a table of a user's database
 * (content://&lt;host&gt;.im/&lt;uid encrypted as IMProvider decodes it&gt;/&lt;table&gt;).
 */
public class ImPackageHelper {

    public static String getHostPackageName() {
        return IMContextHolder.getInstance().getContext().getPackageName();
    }

    public static Uri getTableUri(long uid, String table) {
        Context context = IMContextHolder.getInstance().getContext();
        String encrypted = SafeUtil.encryptRequest(context, String.valueOf(uid).getBytes(), "3.0.1");
        return Uri.parse("content://" + getHostPackageName() + ".im/"
                + Uri.encode(encrypted.replaceAll("/", "-")) + "/" + table);
    }
}
