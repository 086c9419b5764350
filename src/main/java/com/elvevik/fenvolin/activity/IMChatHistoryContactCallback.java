package com.elvevik.fenvolin.activity;

import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.IMContactLoader;

/** Once the chat's other side is known, its name becomes the history screen's title. */
class IMChatHistoryContactCallback implements IMContactLoader.Callback {

    private final IMChatHistoryActivity activity;

    IMChatHistoryContactCallback(IMChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactLoaded(IMContact contact) {
        if (contact != null) {
            activity.setTitleText(contact.getName());
        }
    }
}
