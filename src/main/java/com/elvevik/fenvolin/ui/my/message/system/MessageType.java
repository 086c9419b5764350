package com.elvevik.fenvolin.ui.my.message.system;

/**
 * The kinds of system message (RespSystemMessage.referenceType), one row layout each.
 */
public interface MessageType {
    int TEXT_MESSAGE = 1;
    int PICTURE_MESSAGE = 2;
    int TEXT_WITH_LINK_MESSAGE = 3;
    int VOICE_MESSAGE = 4;
}
