/*
 * Builds Group$CGroupSetAdminResp messages, which have no fields of their own here, so the merges
 * only gather unknown fields. Stream input is parsed into a message and then fed through the
 * message merge, and build, clone and isInitialized all rely on buildPartial.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupSetAdminResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class ia extends GeneratedMessageLite.Builder<Group$CGroupSetAdminResp, ia> implements ib {
    private int bitField0_;

    private ia() {
    }

    static ia k() {
        return new ia();
    }

    public Group$CGroupSetAdminResp getDefaultInstanceForType() {
        return Group$CGroupSetAdminResp.getDefaultInstance();
    }

    public Group$CGroupSetAdminResp build() {
        Group$CGroupSetAdminResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupSetAdminResp buildPartial() {
        // No field values are copied after construction; the message is built from the builder
        // alone.
        Group$CGroupSetAdminResp result = new Group$CGroupSetAdminResp(this);
        return result;
    }

    public ia clone() {
        // Makes a copy by building a message from this builder and merging it into a new one.
        return k().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public ia mergeFrom(Group$CGroupSetAdminResp other) {
        if (other == Group$CGroupSetAdminResp.getDefaultInstance()) return this;
        // The other message's unknown fields are appended after the ones already held rather than
        // replacing them, so repeated merges accumulate them.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public ia mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupSetAdminResp parsedMessage = null;
        try {
            parsedMessage = Group$CGroupSetAdminResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // getUnfinishedMessage may return null; the finally block merges only a non-null
            // partial result, and it does so before the exception reaches the caller.
            parsedMessage = (Group$CGroupSetAdminResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
