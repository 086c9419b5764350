package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserInfo}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CUserInfoBuilder extends GeneratedMessageLite.Builder<User$CUserInfo, User$CUserInfoBuilder> implements User$CUserInfoOrBuilder {
    private int bitField0_;
    private long uid_;
    private java.util.List<User$CFieldInfo> infos_;

    private User$CUserInfoBuilder() {
          this.uid_ = 0L;
          this.infos_ = new java.util.ArrayList();
    }

    static User$CUserInfoBuilder create() {
        return new User$CUserInfoBuilder();
    }

    public User$CUserInfo getDefaultInstanceForType() {
        return User$CUserInfo.getDefaultInstance();
    }

    public User$CUserInfo build() {
        User$CUserInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserInfo buildPartial() {
        User$CUserInfo result = new User$CUserInfo(this);
        result.uid_ = uid_;
        result.infos_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<User$CFieldInfo>(infos_));
        result.bitField0_ = bitField0_;
        return result;
    }

    public User$CUserInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CUserInfoBuilder mergeFrom(User$CUserInfo other) {
        if (other == User$CUserInfo.getDefaultInstance()) return this;
        if (other.hasUid()) {
            bitField0_ |= 1;
            uid_ = other.uid_;
        }
        infos_.addAll(other.infos_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CUserInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserInfo parsedMessage = null;
        try {
            parsedMessage = User$CUserInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CUserInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
