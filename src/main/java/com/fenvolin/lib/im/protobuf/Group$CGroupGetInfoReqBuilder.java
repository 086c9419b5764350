package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetInfoReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupGetInfoReqBuilder extends GeneratedMessageLite.Builder<Group$CGroupGetInfoReq, Group$CGroupGetInfoReqBuilder> implements Group$CGroupGetInfoReqOrBuilder {
    private int bitField0_;
    private java.util.List<Long> gid_;

    private Group$CGroupGetInfoReqBuilder() {
            gid_ = new java.util.ArrayList();
    }

    static Group$CGroupGetInfoReqBuilder create() {
        return new Group$CGroupGetInfoReqBuilder();
    }

    public Group$CGroupGetInfoReq getDefaultInstanceForType() {
        return Group$CGroupGetInfoReq.getDefaultInstance();
    }

    public Group$CGroupGetInfoReq build() {
        Group$CGroupGetInfoReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetInfoReq buildPartial() {
        Group$CGroupGetInfoReq result = new Group$CGroupGetInfoReq(this);
        result.gid_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<Long>(gid_));
        return result;
    }

    public Group$CGroupGetInfoReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupGetInfoReqBuilder mergeFrom(Group$CGroupGetInfoReq other) {
        if (other == Group$CGroupGetInfoReq.getDefaultInstance()) return this;
        gid_.addAll(other.gid_);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupGetInfoReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetInfoReq parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetInfoReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupGetInfoReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
