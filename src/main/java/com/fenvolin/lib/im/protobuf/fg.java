/*
 * Collects an offline-message response whose only content is a list of group message entries.
 * Merges append to that list, and the stream merge decodes a message and calls mergeFrom(message).
 * buildPartial hands a copied list to a new message, which build, isInitialized and clone use.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetOfflineMsgResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class fg extends GeneratedMessageLite.Builder<Group$CGroupGetOfflineMsgResp, fg> implements fh {
    private int bitField0_;
    /**
     * A mutable list owned by this builder; merges append to it and buildPartial copies it.
     */
    private java.util.List<Group$CGroupMsgContent> msgDatas_;

    private fg() {
            msgDatas_ = new java.util.ArrayList();
    }

    static fg k() {
        return new fg();
    }

    public Group$CGroupGetOfflineMsgResp getDefaultInstanceForType() {
        return Group$CGroupGetOfflineMsgResp.getDefaultInstance();
    }

    public Group$CGroupGetOfflineMsgResp build() {
        Group$CGroupGetOfflineMsgResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetOfflineMsgResp buildPartial() {
        Group$CGroupGetOfflineMsgResp result = new Group$CGroupGetOfflineMsgResp(this);
        // The copy is unmodifiable and detached from this builder, so later merges leave already
        // built messages as they were.
        result.msgDatas_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<Group$CGroupMsgContent>(msgDatas_));
        return result;
    }

    public fg clone() {
        // Builds a snapshot and appends its entries to the fresh, empty list of a new builder, so
        // the two builders never share a list.
        return k().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public fg mergeFrom(Group$CGroupGetOfflineMsgResp other) {
        if (other == Group$CGroupGetOfflineMsgResp.getDefaultInstance()) return this;
        // Entries are appended in order. Merging a message with 4 entries into a builder holding 1
        // leaves 5, with the new ones last.
        msgDatas_.addAll(other.msgDatas_);
        // Unknown fields accumulate the same way.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public fg mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetOfflineMsgResp parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetOfflineMsgResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Entries decoded before a failure are still appended through the finally block before
            // the exception propagates.
            parsedMessage = (Group$CGroupGetOfflineMsgResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
