package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserLogoutBySidResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CUserLogoutBySidRespBuilder extends GeneratedMessageLite.Builder<User$CUserLogoutBySidResp, User$CUserLogoutBySidRespBuilder> implements User$CUserLogoutBySidRespOrBuilder {
    private int bitField0_;

    private User$CUserLogoutBySidRespBuilder() {
    }

    static User$CUserLogoutBySidRespBuilder create() {
        return new User$CUserLogoutBySidRespBuilder();
    }

    public User$CUserLogoutBySidResp getDefaultInstanceForType() {
        return User$CUserLogoutBySidResp.getDefaultInstance();
    }

    public User$CUserLogoutBySidResp build() {
        User$CUserLogoutBySidResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserLogoutBySidResp buildPartial() {
        User$CUserLogoutBySidResp result = new User$CUserLogoutBySidResp(this);
        return result;
    }

    public User$CUserLogoutBySidRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CUserLogoutBySidRespBuilder mergeFrom(User$CUserLogoutBySidResp other) {
        if (other == User$CUserLogoutBySidResp.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CUserLogoutBySidRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserLogoutBySidResp parsedMessage = null;
        try {
            parsedMessage = User$CUserLogoutBySidResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CUserLogoutBySidResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
