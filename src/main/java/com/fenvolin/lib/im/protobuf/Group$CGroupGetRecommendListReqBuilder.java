package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetRecommendListReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Group$CGroupGetRecommendListReqBuilder extends GeneratedMessageLite.Builder<Group$CGroupGetRecommendListReq, Group$CGroupGetRecommendListReqBuilder> implements Group$CGroupGetRecommendListReqOrBuilder {
    private int bitField0_;

    private Group$CGroupGetRecommendListReqBuilder() {
    }

    static Group$CGroupGetRecommendListReqBuilder create() {
        return new Group$CGroupGetRecommendListReqBuilder();
    }

    public Group$CGroupGetRecommendListReq getDefaultInstanceForType() {
        return Group$CGroupGetRecommendListReq.getDefaultInstance();
    }

    public Group$CGroupGetRecommendListReq build() {
        Group$CGroupGetRecommendListReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetRecommendListReq buildPartial() {
        Group$CGroupGetRecommendListReq result = new Group$CGroupGetRecommendListReq(this);
        return result;
    }

    public Group$CGroupGetRecommendListReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Group$CGroupGetRecommendListReqBuilder mergeFrom(Group$CGroupGetRecommendListReq other) {
        if (other == Group$CGroupGetRecommendListReq.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Group$CGroupGetRecommendListReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetRecommendListReq parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetRecommendListReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Group$CGroupGetRecommendListReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
