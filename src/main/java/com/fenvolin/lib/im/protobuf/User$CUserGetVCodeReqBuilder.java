package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserGetVCodeReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CUserGetVCodeReqBuilder extends GeneratedMessageLite.Builder<User$CUserGetVCodeReq, User$CUserGetVCodeReqBuilder> implements User$CUserGetVCodeReqOrBuilder {
    private int bitField0_;

    private User$CUserGetVCodeReqBuilder() {
    }

    static User$CUserGetVCodeReqBuilder create() {
        return new User$CUserGetVCodeReqBuilder();
    }

    public User$CUserGetVCodeReq getDefaultInstanceForType() {
        return User$CUserGetVCodeReq.getDefaultInstance();
    }

    public User$CUserGetVCodeReq build() {
        User$CUserGetVCodeReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserGetVCodeReq buildPartial() {
        User$CUserGetVCodeReq result = new User$CUserGetVCodeReq(this);
        return result;
    }

    public User$CUserGetVCodeReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CUserGetVCodeReqBuilder mergeFrom(User$CUserGetVCodeReq other) {
        if (other == User$CUserGetVCodeReq.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CUserGetVCodeReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserGetVCodeReq parsedMessage = null;
        try {
            parsedMessage = User$CUserGetVCodeReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CUserGetVCodeReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
