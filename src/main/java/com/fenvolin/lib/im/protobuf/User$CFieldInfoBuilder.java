package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CFieldInfo}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class User$CFieldInfoBuilder extends GeneratedMessageLite.Builder<User$CFieldInfo, User$CFieldInfoBuilder> implements User$CFieldInfoOrBuilder {
    private int bitField0_;
    private int field_;
    private Object value_;

    private User$CFieldInfoBuilder() {
                field_ = 0;
                value_ = "";
    }

    static User$CFieldInfoBuilder create() {
        return new User$CFieldInfoBuilder();
    }

    public User$CFieldInfo getDefaultInstanceForType() {
        return User$CFieldInfo.getDefaultInstance();
    }

    public User$CFieldInfo build() {
        User$CFieldInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CFieldInfo buildPartial() {
        User$CFieldInfo result = new User$CFieldInfo(this);
        result.field_ = field_;
        result.value_ = value_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public User$CFieldInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public User$CFieldInfoBuilder mergeFrom(User$CFieldInfo other) {
        if (other == User$CFieldInfo.getDefaultInstance()) return this;
        if (other.hasField()) {
            bitField0_ |= 0x00000001;
            field_ = other.field_;
        }
        if (other.hasValue()) {
            bitField0_ |= 0x00000002;
            value_ = other.value_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public User$CFieldInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CFieldInfo parsedMessage = null;
        try {
            parsedMessage = User$CFieldInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (User$CFieldInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
