package com.elvevik.fenvolin.activity;

import com.fenvolin.lib.im.IMChatGroup;
import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.IMContactLoader;

/** Once the chat's other side is known, its name becomes the chat screen's title. */
class IMChatContactCallback implements IMContactLoader.Callback {

    private final IMChatActivity activity;

    IMChatContactCallback(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactLoaded(IMContact contact) {
        if (contact != null) {
            activity.onTitleChanged(contact.getName(), contact instanceof IMChatGroup);
        }
    }
}
