package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CBlockInfo}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class Follow$CBlockInfoBuilder extends GeneratedMessageLite.Builder<Follow$CBlockInfo, Follow$CBlockInfoBuilder> implements Follow$CBlockInfoOrBuilder {
    private int bitField0_;
    private long blockUid_;
    private Object blockName_;

    private Follow$CBlockInfoBuilder() {
            this.blockUid_ = 0L;
            this.blockName_ = "";
    }

    static Follow$CBlockInfoBuilder create() {
        return new Follow$CBlockInfoBuilder();
    }

    public Follow$CBlockInfo getDefaultInstanceForType() {
        return Follow$CBlockInfo.getDefaultInstance();
    }

    public Follow$CBlockInfo build() {
        Follow$CBlockInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CBlockInfo buildPartial() {
        Follow$CBlockInfo result = new Follow$CBlockInfo(this);
        result.blockUid_ = blockUid_;
        result.blockName_ = blockName_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public Follow$CBlockInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public Follow$CBlockInfoBuilder mergeFrom(Follow$CBlockInfo other) {
        if (other == Follow$CBlockInfo.getDefaultInstance()) return this;
        if (other.hasBlockUid()) {
            bitField0_ |= 1;
            blockUid_ = other.blockUid_;
        }
        if (other.hasBlockName()) {
            bitField0_ |= 2;
            blockName_ = other.blockName_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public Follow$CBlockInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CBlockInfo parsedMessage = null;
        try {
            parsedMessage = Follow$CBlockInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CBlockInfo) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
