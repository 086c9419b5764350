package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupCreateResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupCreateRespBuilder extends GeneratedMessageLite.Builder<Group$CGroupCreateResp, Group$CGroupCreateRespBuilder> implements Group$CGroupCreateRespOrBuilder {
    private int bitField0_;
    private long gid_;
    private Object name_;
    private Object notes_;
    private Object headimg_;
    private int joinType_;
    private Object shareUrl_;

    private Group$CGroupCreateRespBuilder() {
            this.gid_ = 0L;
            this.name_ = "";
            this.notes_ = "";
            this.headimg_ = "";
            this.joinType_ = 0;
            this.shareUrl_ = "";
    }

    static Group$CGroupCreateRespBuilder create() {
        return new Group$CGroupCreateRespBuilder();
    }

    public Group$CGroupCreateResp getDefaultInstanceForType() {
        return Group$CGroupCreateResp.getDefaultInstance();
    }

    public Group$CGroupCreateResp build() {
        Group$CGroupCreateResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupCreateResp buildPartial() {
        Group$CGroupCreateResp result = new Group$CGroupCreateResp(this);
        result.gid_ = gid_;
        result.name_ = name_;
        result.notes_ = notes_;
        result.headimg_ = headimg_;
        result.joinType_ = joinType_;
        result.shareUrl_ = shareUrl_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupCreateRespBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupCreateRespBuilder mergeFrom(Group$CGroupCreateResp other) {
        if (other == Group$CGroupCreateResp.getDefaultInstance()) return this;
        if (other.hasGid()) {
            bitField0_ |= 1;
            gid_ = other.gid_;
        }
        if (other.hasName()) {
            bitField0_ |= 2;
            name_ = other.name_;
        }
        if (other.hasNotes()) {
            bitField0_ |= 4;
            notes_ = other.notes_;
        }
        if (other.hasHeadimg()) {
            bitField0_ |= 8;
            headimg_ = other.headimg_;
        }
        if (other.hasJoinType()) {
            bitField0_ |= 16;
            joinType_ = other.joinType_;
        }
        if (other.hasShareUrl()) {
            bitField0_ |= 32;
            shareUrl_ = other.shareUrl_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupCreateRespBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupCreateResp parsedMessage = null;
        try {
            parsedMessage = Group$CGroupCreateResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupCreateResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
