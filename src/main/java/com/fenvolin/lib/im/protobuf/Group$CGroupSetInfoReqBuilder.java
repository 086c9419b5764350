package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupSetInfoReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupSetInfoReqBuilder extends GeneratedMessageLite.Builder<Group$CGroupSetInfoReq, Group$CGroupSetInfoReqBuilder> implements Group$CGroupSetInfoReqOrBuilder {
    private int bitField0_;
    private long gid_;
    private Object name_;
    private Object notes_;
    private Object headimg_;
    private int joinType_;
    private int disturb_;

    private Group$CGroupSetInfoReqBuilder() {
        gid_ = 0L;
        name_ = "";
        notes_ = "";
        headimg_ = "";
        joinType_ = 0;
        disturb_ = 0;
    }

    static Group$CGroupSetInfoReqBuilder create() {
        return new Group$CGroupSetInfoReqBuilder();
    }

    public Group$CGroupSetInfoReq getDefaultInstanceForType() {
        return Group$CGroupSetInfoReq.getDefaultInstance();
    }

    public Group$CGroupSetInfoReq build() {
        Group$CGroupSetInfoReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupSetInfoReq buildPartial() {
        Group$CGroupSetInfoReq result = new Group$CGroupSetInfoReq(this);
        result.gid_ = gid_;
        result.name_ = name_;
        result.notes_ = notes_;
        result.headimg_ = headimg_;
        result.joinType_ = joinType_;
        result.disturb_ = disturb_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupSetInfoReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupSetInfoReqBuilder mergeFrom(Group$CGroupSetInfoReq other) {
        if (other == Group$CGroupSetInfoReq.getDefaultInstance()) return this;
        if (other.hasGid()) {
            bitField0_ |= 0x00000001;
            gid_ = other.gid_;
        }
        if (other.hasName()) {
            bitField0_ |= 0x00000002;
            name_ = other.name_;
        }
        if (other.hasNotes()) {
            bitField0_ |= 0x00000004;
            notes_ = other.notes_;
        }
        if (other.hasHeadimg()) {
            bitField0_ |= 0x00000008;
            headimg_ = other.headimg_;
        }
        if (other.hasJoinType()) {
            bitField0_ |= 0x00000010;
            joinType_ = other.joinType_;
        }
        if (other.hasDisturb()) {
            bitField0_ |= 0x00000020;
            disturb_ = other.disturb_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupSetInfoReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupSetInfoReq parsedMessage = null;
        try {
            parsedMessage = Group$CGroupSetInfoReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupSetInfoReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
