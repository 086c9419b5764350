/*
 * Builds the four shortcut reply endpoints from ImConfig.apiHost, read on every call; for example,
 * "delete" gives apiHost followed by "/im/shortcut/delete.do".
 */
package com.fenvolin.lib.im.ui.shortcut;

import com.fenvolin.lib.im.ImConfig;

/**
 * The shortcut-reply service on the IM HTTP host ({@link ImConfig#apiHost}).
 */
class ShortCutUrls {
    private static String url(String action) {
        return ImConfig.apiHost + "/im/shortcut/" + action + ".do";
    }

    static String getListUrl() {
        return url("list");
    }

    static String getAddUrl() {
        return url("add");
    }

    static String getUpdateUrl() {
        return url("update");
    }

    static String getDeleteUrl() {
        return url("delete");
    }
}
