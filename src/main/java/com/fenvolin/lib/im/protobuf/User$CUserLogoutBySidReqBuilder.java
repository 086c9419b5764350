package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserLogoutBySidReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CUserLogoutBySidReqBuilder extends GeneratedMessageLite.Builder<User$CUserLogoutBySidReq, User$CUserLogoutBySidReqBuilder> implements User$CUserLogoutBySidReqOrBuilder {
    private int bitField0_;
    private java.lang.Object sid_;
    private java.lang.Object uss_;

    private User$CUserLogoutBySidReqBuilder() {
        sid_ = "";
        uss_ = "";
    }

    static User$CUserLogoutBySidReqBuilder create() {
        return new User$CUserLogoutBySidReqBuilder();
    }

    public User$CUserLogoutBySidReq getDefaultInstanceForType() {
        return User$CUserLogoutBySidReq.getDefaultInstance();
    }

    public User$CUserLogoutBySidReq build() {
        User$CUserLogoutBySidReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserLogoutBySidReq buildPartial() {
        User$CUserLogoutBySidReq result = new User$CUserLogoutBySidReq(this);
        result.sid_ = sid_;
        result.uss_ = uss_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public User$CUserLogoutBySidReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CUserLogoutBySidReqBuilder mergeFrom(User$CUserLogoutBySidReq other) {
        if (other == User$CUserLogoutBySidReq.getDefaultInstance()) return this;
        if (other.hasSid()) {
            bitField0_ |= 0x00000001;
            sid_ = other.sid_;
        }
        if (other.hasUss()) {
            bitField0_ |= 0x00000002;
            uss_ = other.uss_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CUserLogoutBySidReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserLogoutBySidReq parsedMessage = null;
        try {
            parsedMessage = User$CUserLogoutBySidReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CUserLogoutBySidReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
