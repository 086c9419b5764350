package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupCreateReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupCreateReqBuilder extends GeneratedMessageLite.Builder<Group$CGroupCreateReq, Group$CGroupCreateReqBuilder> implements Group$CGroupCreateReqOrBuilder {
    private int bitField0_;
    private Object name_;
    private Object notes_;
    private Object headimg_;
    private double latitude_;
    private double longitude_;
    private int joinType_;

    private Group$CGroupCreateReqBuilder() {
            this.name_ = "";
            this.notes_ = "";
            this.headimg_ = "";
            this.latitude_ = 0.0d;
            this.longitude_ = 0.0d;
            this.joinType_ = 0;
    }

    static Group$CGroupCreateReqBuilder create() {
        return new Group$CGroupCreateReqBuilder();
    }

    public Group$CGroupCreateReq getDefaultInstanceForType() {
        return Group$CGroupCreateReq.getDefaultInstance();
    }

    public Group$CGroupCreateReq build() {
        Group$CGroupCreateReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupCreateReq buildPartial() {
        Group$CGroupCreateReq result = new Group$CGroupCreateReq(this);
        result.name_ = name_;
        result.notes_ = notes_;
        result.headimg_ = headimg_;
        result.latitude_ = latitude_;
        result.longitude_ = longitude_;
        result.joinType_ = joinType_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Group$CGroupCreateReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupCreateReqBuilder mergeFrom(Group$CGroupCreateReq other) {
        if (other == Group$CGroupCreateReq.getDefaultInstance()) return this;
        if (other.hasName()) {
            bitField0_ |= 1;
            name_ = other.name_;
        }
        if (other.hasNotes()) {
            bitField0_ |= 2;
            notes_ = other.notes_;
        }
        if (other.hasHeadimg()) {
            bitField0_ |= 4;
            headimg_ = other.headimg_;
        }
        if (other.hasLatitude()) {
            bitField0_ |= 8;
            latitude_ = other.latitude_;
        }
        if (other.hasLongitude()) {
            bitField0_ |= 16;
            longitude_ = other.longitude_;
        }
        if (other.hasJoinType()) {
            bitField0_ |= 32;
            joinType_ = other.joinType_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupCreateReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupCreateReq parsedMessage = null;
        try {
            parsedMessage = Group$CGroupCreateReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupCreateReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
