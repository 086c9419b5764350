package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserExchangeUIDReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CUserExchangeUIDReqBuilder extends GeneratedMessageLite.Builder<User$CUserExchangeUIDReq, User$CUserExchangeUIDReqBuilder> implements User$CUserExchangeUIDReqOrBuilder {
    private int bitField0_;
    private Object sid_;
    private int userType_;

    private User$CUserExchangeUIDReqBuilder() {
                sid_ = "";
                userType_ = 0;
    }

    static User$CUserExchangeUIDReqBuilder create() {
        return new User$CUserExchangeUIDReqBuilder();
    }

    public User$CUserExchangeUIDReq getDefaultInstanceForType() {
        return User$CUserExchangeUIDReq.getDefaultInstance();
    }

    public User$CUserExchangeUIDReq build() {
        User$CUserExchangeUIDReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserExchangeUIDReq buildPartial() {
        User$CUserExchangeUIDReq result = new User$CUserExchangeUIDReq(this);
        result.sid_ = sid_;
        result.userType_ = userType_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public User$CUserExchangeUIDReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CUserExchangeUIDReqBuilder mergeFrom(User$CUserExchangeUIDReq other) {
        if (other == User$CUserExchangeUIDReq.getDefaultInstance()) return this;
        if (other.hasSid()) {
            bitField0_ |= 0x00000001;
            sid_ = other.sid_;
        }
        if (other.hasUserType()) {
            bitField0_ |= 0x00000002;
            userType_ = other.userType_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CUserExchangeUIDReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserExchangeUIDReq parsedMessage = null;
        try {
            parsedMessage = User$CUserExchangeUIDReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CUserExchangeUIDReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
