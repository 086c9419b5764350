package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserLoginResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CUserLoginRespBuilder extends GeneratedMessageLite.Builder<User$CUserLoginResp, User$CUserLoginRespBuilder> implements User$CUserLoginRespOrBuilder {
    private int bitField0_;
    private long uid_;
    private java.lang.Object username_;
    private java.lang.Object imToken_;

    private User$CUserLoginRespBuilder() {
        uid_ = 0L;
        username_ = "";
        imToken_ = "";
    }

    static User$CUserLoginRespBuilder create() {
        return new User$CUserLoginRespBuilder();
    }

    public User$CUserLoginResp getDefaultInstanceForType() {
        return User$CUserLoginResp.getDefaultInstance();
    }

    public User$CUserLoginResp build() {
        User$CUserLoginResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserLoginResp buildPartial() {
        User$CUserLoginResp result = new User$CUserLoginResp(this);
        result.uid_ = uid_;
        result.username_ = username_;
        result.imToken_ = imToken_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public User$CUserLoginRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CUserLoginRespBuilder mergeFrom(User$CUserLoginResp other) {
        if (other == User$CUserLoginResp.getDefaultInstance()) return this;
        if (other.hasUid()) {
            bitField0_ |= 0x00000001;
            uid_ = other.uid_;
        }
        if (other.hasUsername()) {
            bitField0_ |= 0x00000002;
            username_ = other.username_;
        }
        if (other.hasImToken()) {
            bitField0_ |= 0x00000004;
            imToken_ = other.imToken_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CUserLoginRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserLoginResp parsedMessage = null;
        try {
            parsedMessage = User$CUserLoginResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CUserLoginResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
