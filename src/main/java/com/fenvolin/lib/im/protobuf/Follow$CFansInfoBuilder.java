package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFansInfo}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CFansInfoBuilder extends GeneratedMessageLite.Builder<Follow$CFansInfo, Follow$CFansInfoBuilder> implements Follow$CFansInfoOrBuilder {
    private int bitField0_;
    private long uid_;
    private long lastMsgid_;

    private Follow$CFansInfoBuilder() {
            this.uid_ = 0L;
            this.lastMsgid_ = 0L;
    }

    static Follow$CFansInfoBuilder create() {
        return new Follow$CFansInfoBuilder();
    }

    public Follow$CFansInfo getDefaultInstanceForType() {
        return Follow$CFansInfo.getDefaultInstance();
    }

    public Follow$CFansInfo build() {
        Follow$CFansInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFansInfo buildPartial() {
        Follow$CFansInfo result = new Follow$CFansInfo(this);
        result.uid_ = uid_;
        result.lastMsgid_ = lastMsgid_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CFansInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CFansInfoBuilder mergeFrom(Follow$CFansInfo other) {
        if (other == Follow$CFansInfo.getDefaultInstance()) return this;
        if (other.hasUid()) {
            bitField0_ |= 1;
            uid_ = other.uid_;
        }
        if (other.hasLastMsgid()) {
            bitField0_ |= 2;
            lastMsgid_ = other.lastMsgid_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CFansInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFansInfo parsedMessage = null;
        try {
            parsedMessage = Follow$CFansInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFansInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
