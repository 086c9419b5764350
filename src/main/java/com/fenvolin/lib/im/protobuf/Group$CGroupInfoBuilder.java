package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupInfo}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupInfoBuilder extends GeneratedMessageLite.Builder<Group$CGroupInfo, Group$CGroupInfoBuilder> implements Group$CGroupInfoOrBuilder {
    private int bitField0_;
    private long gid_;
    private long ownerUid_;
    private long lastMsgid_;
    private int disturb_;
    private Group$CGroupSignProperty signProperty_;
    private int memberType_;

    private Group$CGroupInfoBuilder() {
        gid_ = 0L;
        ownerUid_ = 0L;
        lastMsgid_ = 0L;
        disturb_ = 0;
        // Referencing Group$CGroupSignProperty here means initializing this class's default instance
        // also initializes that class.
        signProperty_ = Group$CGroupSignProperty.getDefaultInstance();
        memberType_ = 0;
    }

    static Group$CGroupInfoBuilder create() {
        return new Group$CGroupInfoBuilder();
    }

    public Group$CGroupInfo getDefaultInstanceForType() {
        return Group$CGroupInfo.getDefaultInstance();
    }

    public Group$CGroupInfo build() {
        Group$CGroupInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupInfo buildPartial() {
        Group$CGroupInfo result = new Group$CGroupInfo(this);
        result.gid_ = gid_;
        result.ownerUid_ = ownerUid_;
        result.lastMsgid_ = lastMsgid_;
        result.disturb_ = disturb_;
        result.signProperty_ = signProperty_;
        result.memberType_ = memberType_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupInfoBuilder mergeFrom(Group$CGroupInfo other) {
        if (other == Group$CGroupInfo.getDefaultInstance()) return this;
        if (other.hasGid()) {
            bitField0_ |= 0x00000001;
            gid_ = other.gid_;
        }
        if (other.hasOwnerUid()) {
            bitField0_ |= 0x00000002;
            ownerUid_ = other.ownerUid_;
        }
        if (other.hasLastMsgid()) {
            bitField0_ |= 0x00000004;
            lastMsgid_ = other.lastMsgid_;
        }
        if (other.hasDisturb()) {
            bitField0_ |= 0x00000008;
            disturb_ = other.disturb_;
        }
        if (other.hasSignProperty()) {
            if ((bitField0_ & 0x00000010) == 0x00000010 && signProperty_ != Group$CGroupSignProperty.getDefaultInstance()) {
                signProperty_ = Group$CGroupSignProperty.newBuilder(signProperty_).mergeFrom(other.signProperty_).buildPartial();
            } else {
                signProperty_ = other.signProperty_;
            }
            bitField0_ |= 0x00000010;
        }
        if (other.hasMemberType()) {
            bitField0_ |= 0x00000020;
            memberType_ = other.memberType_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupInfo parsedMessage = null;
        try {
            parsedMessage = Group$CGroupInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
