/*
 * Accumulates a request message with no field values, only unknown fields gathered from merged
 * messages or streams. Stream merges decode a message and route it through mergeFrom(message),
 * while build, isInitialized and clone all start from buildPartial.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetListReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class ef extends GeneratedMessageLite.Builder<Group$CGroupGetListReq, ef> implements eg {
    private int bitField0_;

    private ef() {
    }

    /**
     * The constructor is private, so this factory is how a builder is obtained; each call yields a
     * separate empty builder.
     */
    static ef k() {
        return new ef();
    }

    public Group$CGroupGetListReq getDefaultInstanceForType() {
        return Group$CGroupGetListReq.getDefaultInstance();
    }

    public Group$CGroupGetListReq build() {
        Group$CGroupGetListReq result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetListReq buildPartial() {
        Group$CGroupGetListReq result = new Group$CGroupGetListReq(this);
        return result;
    }

    public ef clone() {
        return k().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        // Builds a throwaway message on each call, so the answer matches what build checks.
        return buildPartial().isInitialized();
    }

    public ef mergeFrom(Group$CGroupGetListReq other) {
        // This is a reference check: the shared default instance is skipped, but any other empty
        // message still runs the merge.
        if (other == Group$CGroupGetListReq.getDefaultInstance()) return this;
        // Unknown fields are appended, so merging the same message twice keeps both copies.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public ef mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetListReq parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetListReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // If decoding fails partway, the fields read so far are kept, because the unfinished
            // message is merged in the finally block before the exception propagates.
            parsedMessage = (Group$CGroupGetListReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Stays null when the parse threw without an unfinished message, and the builder is
            // then left as it was.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
