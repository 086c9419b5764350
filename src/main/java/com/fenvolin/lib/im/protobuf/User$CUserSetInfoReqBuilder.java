package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserSetInfoReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CUserSetInfoReqBuilder extends GeneratedMessageLite.Builder<User$CUserSetInfoReq, User$CUserSetInfoReqBuilder> implements User$CUserSetInfoReqOrBuilder {
    private int bitField0_;
    private long uid_;
    private java.util.List<User$CFieldInfo> infos_;

    private User$CUserSetInfoReqBuilder() {
          this.uid_ = 0L;
          this.infos_ = new java.util.ArrayList();
    }

    static User$CUserSetInfoReqBuilder create() {
        return new User$CUserSetInfoReqBuilder();
    }

    public User$CUserSetInfoReq getDefaultInstanceForType() {
        return User$CUserSetInfoReq.getDefaultInstance();
    }

    public User$CUserSetInfoReq build() {
        User$CUserSetInfoReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserSetInfoReq buildPartial() {
        User$CUserSetInfoReq result = new User$CUserSetInfoReq(this);
        result.uid_ = uid_;
        result.infos_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<User$CFieldInfo>(infos_));
        result.bitField0_ = bitField0_;
        return result;
    }

    public User$CUserSetInfoReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CUserSetInfoReqBuilder mergeFrom(User$CUserSetInfoReq other) {
        if (other == User$CUserSetInfoReq.getDefaultInstance()) return this;
        if (other.hasUid()) {
            bitField0_ |= 1;
            uid_ = other.uid_;
        }
        infos_.addAll(other.infos_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CUserSetInfoReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserSetInfoReq parsedMessage = null;
        try {
            parsedMessage = User$CUserSetInfoReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CUserSetInfoReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
