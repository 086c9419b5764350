package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupInfoDetail}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupInfoDetailBuilder extends GeneratedMessageLite.Builder<Group$CGroupInfoDetail, Group$CGroupInfoDetailBuilder> implements Group$CGroupInfoDetailOrBuilder {
    private int bitField0_;
    private long gid_;
    private Object name_;
    private Object notes_;
    private Object headimg_;
    private int joinType_;
    private long ownerUid_;
    private int distance_;
    private int maxmember_;
    private Object shareUrl_;
    private Group$CGroupSignProperty signProperty_;
    private int disturb_;
    private int memberType_;

    private Group$CGroupInfoDetailBuilder() {
        this.gid_ = 0L;
        this.name_ = "";
        this.notes_ = "";
        this.headimg_ = "";
        this.joinType_ = 0;
        this.ownerUid_ = 0L;
        this.distance_ = 0;
        this.maxmember_ = 0;
        this.shareUrl_ = "";
        this.signProperty_ = Group$CGroupSignProperty.getDefaultInstance();
        this.disturb_ = 0;
        this.memberType_ = 0;
    }

    static Group$CGroupInfoDetailBuilder create() {
        return new Group$CGroupInfoDetailBuilder();
    }

    public Group$CGroupInfoDetail getDefaultInstanceForType() {
        return Group$CGroupInfoDetail.getDefaultInstance();
    }

    public Group$CGroupInfoDetail build() {
        Group$CGroupInfoDetail result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupInfoDetail buildPartial() {
        Group$CGroupInfoDetail result = new Group$CGroupInfoDetail(this);
        result.gid_ = gid_;
        result.name_ = name_;
        result.notes_ = notes_;
        result.headimg_ = headimg_;
        result.joinType_ = joinType_;
        result.ownerUid_ = ownerUid_;
        result.distance_ = distance_;
        result.maxmember_ = maxmember_;
        result.shareUrl_ = shareUrl_;
        result.signProperty_ = signProperty_;
        result.disturb_ = disturb_;
        result.memberType_ = memberType_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupInfoDetailBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupInfoDetailBuilder mergeFrom(Group$CGroupInfoDetail other) {
        if (other == Group$CGroupInfoDetail.getDefaultInstance()) return this;
        if (other.hasGid()) {
            bitField0_ |= 0x1;
            gid_ = other.gid_;
        }
        if (other.hasName()) {
            bitField0_ |= 0x2;
            name_ = other.name_;
        }
        if (other.hasNotes()) {
            bitField0_ |= 0x4;
            notes_ = other.notes_;
        }
        if (other.hasHeadimg()) {
            bitField0_ |= 0x8;
            headimg_ = other.headimg_;
        }
        if (other.hasJoinType()) {
            bitField0_ |= 0x10;
            joinType_ = other.joinType_;
        }
        if (other.hasOwnerUid()) {
            bitField0_ |= 0x20;
            ownerUid_ = other.ownerUid_;
        }
        if (other.hasDistance()) {
            bitField0_ |= 0x40;
            distance_ = other.distance_;
        }
        if (other.hasMaxmember()) {
            bitField0_ |= 0x80;
            maxmember_ = other.maxmember_;
        }
        if (other.hasShareUrl()) {
            bitField0_ |= 0x100;
            shareUrl_ = other.shareUrl_;
        }
        if (other.hasSignProperty()) {
            if ((bitField0_ & 0x200) == 0x200 && signProperty_ != Group$CGroupSignProperty.getDefaultInstance()) {
                signProperty_ = Group$CGroupSignProperty.newBuilder(signProperty_).mergeFrom(other.signProperty_).buildPartial();
            } else {
                signProperty_ = other.signProperty_;
            }
            bitField0_ |= 0x200;
        }
        if (other.hasDisturb()) {
            bitField0_ |= 0x400;
            disturb_ = other.disturb_;
        }
        if (other.hasMemberType()) {
            bitField0_ |= 0x800;
            memberType_ = other.memberType_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupInfoDetailBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupInfoDetail parsedMessage = null;
        try {
            parsedMessage = Group$CGroupInfoDetail.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupInfoDetail) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
