package com.fenvolin.lib.im;

/**
 * Finds what is known of a chat's other side (a user, or a group for chat type 1) for the chat
 * screen's title.
 */
public class IMContactLoader {

    /** Gets the contact once it is known. */
    public interface Callback {
        void onContactLoaded(IMContact contact);
    }

    public static void load(long id, int chatType, Callback callback) {
        ChatSession session = ConversationManager.getChatSession(id, chatType);
        IMContact contact = chatType == 1 ? new IMChatGroup(id) : new IMChatContact(id);
        contact.mName = session.name;
        contact.mHeadUrl = session.headUrl;
        if (callback != null) {
            callback.onContactLoaded(contact);
        }
    }
}
