package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserKickoutNotify}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CUserKickoutNotifyBuilder extends GeneratedMessageLite.Builder<User$CUserKickoutNotify, User$CUserKickoutNotifyBuilder> implements User$CUserKickoutNotifyOrBuilder {
    private int bitField0_;
    private com.fenvolin.lib.im.protobuf.User$KickoutReason reason_;
    private int fromSourceType_;

    private User$CUserKickoutNotifyBuilder() {
        reason_ = com.fenvolin.lib.im.protobuf.User$KickoutReason.REASON_RELOGIN;
        fromSourceType_ = 0;
    }

    static User$CUserKickoutNotifyBuilder create() {
        return new User$CUserKickoutNotifyBuilder();
    }

    public User$CUserKickoutNotify getDefaultInstanceForType() {
        return User$CUserKickoutNotify.getDefaultInstance();
    }

    public User$CUserKickoutNotify build() {
        User$CUserKickoutNotify result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserKickoutNotify buildPartial() {
        User$CUserKickoutNotify result = new User$CUserKickoutNotify(this);
        result.reason_ = reason_;
        result.fromSourceType_ = fromSourceType_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public User$CUserKickoutNotifyBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CUserKickoutNotifyBuilder mergeFrom(User$CUserKickoutNotify other) {
        if (other == User$CUserKickoutNotify.getDefaultInstance()) return this;
        if (other.hasReason()) {
            bitField0_ |= 0x00000001;
            reason_ = other.reason_;
        }
        if (other.hasFromSourceType()) {
            bitField0_ |= 0x00000002;
            fromSourceType_ = other.fromSourceType_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CUserKickoutNotifyBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserKickoutNotify parsedMessage = null;
        try {
            parsedMessage = User$CUserKickoutNotify.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CUserKickoutNotify) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
