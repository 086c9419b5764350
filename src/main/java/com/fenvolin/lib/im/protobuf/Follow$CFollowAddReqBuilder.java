package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowAddReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFollowAddReqBuilder extends GeneratedMessageLite.Builder<Follow$CFollowAddReq, Follow$CFollowAddReqBuilder> implements Follow$CFollowAddReqOrBuilder {
    private int bitField0_;
    private long addUid_;

    private Follow$CFollowAddReqBuilder() {
            addUid_ = 0L;
    }

    static Follow$CFollowAddReqBuilder create() {
        return new Follow$CFollowAddReqBuilder();
    }

    public Follow$CFollowAddReq getDefaultInstanceForType() {
        return Follow$CFollowAddReq.getDefaultInstance();
    }

    public Follow$CFollowAddReq build() {
        Follow$CFollowAddReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowAddReq buildPartial() {
        Follow$CFollowAddReq result = new Follow$CFollowAddReq(this);
        result.addUid_ = addUid_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFollowAddReqBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFollowAddReqBuilder mergeFrom(Follow$CFollowAddReq other) {
        if (other == Follow$CFollowAddReq.getDefaultInstance()) return this;
        if (other.hasAddUid()) {
            bitField0_ |= 0x00000001;
            addUid_ = other.addUid_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFollowAddReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowAddReq parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowAddReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowAddReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
