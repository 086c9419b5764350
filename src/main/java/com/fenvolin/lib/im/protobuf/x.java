/*
 * Builder for CFollowDeleteBlockReq holding one long, blockUid_, with its presence kept in
 * bitField0_. buildPartial copies both into a new message, and mergeFrom takes the field from
 * another message only where that message has it. A stream merge parses a whole message through
 * PARSER before merging it.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowDeleteBlockReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class x extends GeneratedMessageLite.Builder<Follow$CFollowDeleteBlockReq, x> implements y {
    /**
     * Only bit 0x1 is used here, and only mergeFrom sets it.
     */
    private int bitField0_;
    private long blockUid_;

    private x() {
            blockUid_ = 0L;
    }

    static x k() {
        return new x();
    }

    public Follow$CFollowDeleteBlockReq getDefaultInstanceForType() {
        return Follow$CFollowDeleteBlockReq.getDefaultInstance();
    }

    public Follow$CFollowDeleteBlockReq build() {
        Follow$CFollowDeleteBlockReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowDeleteBlockReq buildPartial() {
        Follow$CFollowDeleteBlockReq result = new Follow$CFollowDeleteBlockReq(this);
        // Value and presence bits are copied separately, so a fresh builder yields blockUid 0 with
        // bit 0 clear.
        result.blockUid_ = blockUid_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public x clone() {
        return k().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public x mergeFrom(Follow$CFollowDeleteBlockReq other) {
        if (other == Follow$CFollowDeleteBlockReq.getDefaultInstance()) return this;
        // An unset field in the other message leaves this builder alone: blockUid 42 merged with a
        // message lacking it stays 42, while one holding 7 makes it 7 and sets bit 0.
        if (other.hasBlockUid()) {
            bitField0_ |= 0x00000001;
            blockUid_ = other.blockUid_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public x mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowDeleteBlockReq parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowDeleteBlockReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Follow$CFollowDeleteBlockReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            // The unfinished message from a failed parse is merged here before the exception
            // propagates, so the builder keeps the fields read so far.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
