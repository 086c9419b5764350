package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserExchangeUIDResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CUserExchangeUIDRespBuilder extends GeneratedMessageLite.Builder<User$CUserExchangeUIDResp, User$CUserExchangeUIDRespBuilder> implements User$CUserExchangeUIDRespOrBuilder {
    private int bitField0_;
    private long uid_;

    private User$CUserExchangeUIDRespBuilder() {
                uid_ = 0L;
    }

    static User$CUserExchangeUIDRespBuilder create() {
        return new User$CUserExchangeUIDRespBuilder();
    }

    public User$CUserExchangeUIDResp getDefaultInstanceForType() {
        return User$CUserExchangeUIDResp.getDefaultInstance();
    }

    public User$CUserExchangeUIDResp build() {
        User$CUserExchangeUIDResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserExchangeUIDResp buildPartial() {
        User$CUserExchangeUIDResp result = new User$CUserExchangeUIDResp(this);
        result.uid_ = uid_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public User$CUserExchangeUIDRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CUserExchangeUIDRespBuilder mergeFrom(User$CUserExchangeUIDResp other) {
        if (other == User$CUserExchangeUIDResp.getDefaultInstance()) return this;
        if (other.hasUid()) {
            bitField0_ |= 0x00000001;
            uid_ = other.uid_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CUserExchangeUIDRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserExchangeUIDResp parsedMessage = null;
        try {
            parsedMessage = User$CUserExchangeUIDResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CUserExchangeUIDResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
