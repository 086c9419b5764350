/*
 * Builds delete-contact responses, which have no fields in this builder. buildPartial only
 * constructs the message from the builder, and merges, whether from another message or from a
 * stream, only pile up unknown fields. build wraps buildPartial with an initialization check,
 * while clone and isInitialized both start by building a snapshot.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowDeleteContactResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class ag extends GeneratedMessageLite.Builder<Follow$CFollowDeleteContactResp, ag> implements ah {
    private int bitField0_;

    private ag() {
    }

    /**
     * Package-private factory; the private constructor leaves this as the only way to get a
     * builder.
     */
    static ag k() {
        return new ag();
    }

    public Follow$CFollowDeleteContactResp getDefaultInstanceForType() {
        return Follow$CFollowDeleteContactResp.getDefaultInstance();
    }

    public Follow$CFollowDeleteContactResp build() {
        Follow$CFollowDeleteContactResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowDeleteContactResp buildPartial() {
        // Nothing is copied onto the result after construction, because no field values are held.
        Follow$CFollowDeleteContactResp result = new Follow$CFollowDeleteContactResp(this);
        return result;
    }

    public ag clone() {
        // A clone made from a snapshot keeps only unknown fields, since mergeFrom copies nothing
        // else.
        return k().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public ag mergeFrom(Follow$CFollowDeleteContactResp other) {
        // Merging the shared default instance does nothing; the code detects it by identity, not
        // by equality.
        if (other == Follow$CFollowDeleteContactResp.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public ag mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowDeleteContactResp parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowDeleteContactResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // If the exception carries a partly decoded message, the finally block merges that
            // message's unknown fields before the exception is rethrown.
            parsedMessage = (Follow$CFollowDeleteContactResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
