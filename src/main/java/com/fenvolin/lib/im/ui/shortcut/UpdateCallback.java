package com.fenvolin.lib.im.ui.shortcut;

import android.content.Intent;

/**
 * The server changed the reply: it is stored and the list is told.
 */
class UpdateCallback extends AddCallback {

    UpdateCallback(ShortCutMessageEditActivity activity, Intent intent) {
        super(activity, intent, false);
    }
}
