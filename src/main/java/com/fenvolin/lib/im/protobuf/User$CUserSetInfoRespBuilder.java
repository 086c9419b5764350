package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserSetInfoResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CUserSetInfoRespBuilder extends GeneratedMessageLite.Builder<User$CUserSetInfoResp, User$CUserSetInfoRespBuilder> implements User$CUserSetInfoRespOrBuilder {
    private int bitField0_;

    private User$CUserSetInfoRespBuilder() {
    }

    static User$CUserSetInfoRespBuilder create() {
        return new User$CUserSetInfoRespBuilder();
    }

    public User$CUserSetInfoResp getDefaultInstanceForType() {
        return User$CUserSetInfoResp.getDefaultInstance();
    }

    public User$CUserSetInfoResp build() {
        User$CUserSetInfoResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserSetInfoResp buildPartial() {
        User$CUserSetInfoResp result = new User$CUserSetInfoResp(this);
        return result;
    }

    public User$CUserSetInfoRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CUserSetInfoRespBuilder mergeFrom(User$CUserSetInfoResp other) {
        if (other == User$CUserSetInfoResp.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CUserSetInfoRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserSetInfoResp parsedMessage = null;
        try {
            parsedMessage = User$CUserSetInfoResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CUserSetInfoResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
