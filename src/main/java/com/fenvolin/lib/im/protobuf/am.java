/*
 * Builds delete responses, which carry no field values in this builder. buildPartial just
 * constructs the message from the builder, and merging from another message or from a stream adds
 * only unknown fields. build checks initialization after buildPartial, and clone and isInitialized
 * are both computed from a freshly built snapshot.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Follow$CFollowDeleteResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class am extends GeneratedMessageLite.Builder<Follow$CFollowDeleteResp, am> implements an {
    private int bitField0_;

    private am() {
    }

    /**
     * Package-private factory and the only way to get an instance, since the constructor is
     * private.
     */
    static am k() {
        return new am();
    }

    public Follow$CFollowDeleteResp getDefaultInstanceForType() {
        return Follow$CFollowDeleteResp.getDefaultInstance();
    }

    public Follow$CFollowDeleteResp build() {
        Follow$CFollowDeleteResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Follow$CFollowDeleteResp buildPartial() {
        // No fields are copied after construction, because this builder holds none.
        Follow$CFollowDeleteResp result = new Follow$CFollowDeleteResp(this);
        return result;
    }

    public am clone() {
        // The clone comes from a snapshot, so only the unknown fields carry over.
        return k().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public am mergeFrom(Follow$CFollowDeleteResp other) {
        // Identity comparison with the shared default instance short-circuits a merge that would
        // add nothing.
        if (other == Follow$CFollowDeleteResp.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public am mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Follow$CFollowDeleteResp parsedMessage = null;
        try {
            parsedMessage = Follow$CFollowDeleteResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // A partly decoded message taken from the exception is merged in the finally block
            // before the rethrow, so any unknown fields it holds are kept.
            parsedMessage = (Follow$CFollowDeleteResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
