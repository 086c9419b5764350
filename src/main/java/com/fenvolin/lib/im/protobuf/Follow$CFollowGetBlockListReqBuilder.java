package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowGetBlockListReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowGetBlockListReqBuilder extends GeneratedMessageLite.Builder<Follow$CFollowGetBlockListReq, Follow$CFollowGetBlockListReqBuilder> implements Follow$CFollowGetBlockListReqOrBuilder {
    private int bitField0_;

    private Follow$CFollowGetBlockListReqBuilder() {
    }

    static Follow$CFollowGetBlockListReqBuilder create() {
        return new Follow$CFollowGetBlockListReqBuilder();
    }

    public Follow$CFollowGetBlockListReq getDefaultInstanceForType() {
        return Follow$CFollowGetBlockListReq.getDefaultInstance();
    }

    public Follow$CFollowGetBlockListReq build() {
        Follow$CFollowGetBlockListReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowGetBlockListReq buildPartial() {
        Follow$CFollowGetBlockListReq result = new Follow$CFollowGetBlockListReq(this);
        return result;
    }

    public Follow$CFollowGetBlockListReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowGetBlockListReqBuilder mergeFrom(Follow$CFollowGetBlockListReq other) {
        if (other == Follow$CFollowGetBlockListReq.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowGetBlockListReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowGetBlockListReq parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowGetBlockListReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowGetBlockListReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
