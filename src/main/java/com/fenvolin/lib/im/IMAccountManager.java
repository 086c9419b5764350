package com.fenvolin.lib.im;

/**
 * The logged-in IM user as a contact (the sender of the messages sent from here).
 */
public class IMAccountManager {
    private static final IMAccountManager instance = new IMAccountManager();

    public static IMAccountManager getInstance() {
        return instance;
    }

    public IMContact getLoginContact() {
        LoginInfo info = ImManager.getInstance().getLoginInfo();
        IMChatContact contact = new IMChatContact(info == null ? 0 : info.uid);
        if (info != null) {
            contact.mSid = info.sid;
        }
        return contact;
    }
}
