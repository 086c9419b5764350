package com.elvevik.fenvolin.ui.common.util;

import android.net.Uri;

import com.elvevik.fenvolin.application.IDLApplication;

public class ResourceUris {

    public static Uri getResourceUri(int resourceId) {
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path("//" + IDLApplication.getInstance().getPackageName() + "/" + resourceId)
                .build();
        return uri;
    }
}
