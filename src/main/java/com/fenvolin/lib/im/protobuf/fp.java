/*
 * Accumulates a recommend-list request with no field values, only unknown fields gathered from
 * merged messages or streams. Stream merges decode a message and route it through
 * mergeFrom(message), while build, isInitialized and clone all start from buildPartial.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link Group$CGroupGetRecommendListReq}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class fp extends GeneratedMessageLite.Builder<Group$CGroupGetRecommendListReq, fp> implements fq {
    private int bitField0_;

    private fp() {
    }

    /**
     * The constructor is private, so this factory is how a builder is obtained; each call yields a
     * separate empty builder.
     */
    static fp k() {
        return new fp();
    }

    public Group$CGroupGetRecommendListReq getDefaultInstanceForType() {
        return Group$CGroupGetRecommendListReq.getDefaultInstance();
    }

    public Group$CGroupGetRecommendListReq build() {
        Group$CGroupGetRecommendListReq result = buildPartial();
        // A message reporting missing required data is rejected with the library's uninitialized
        // exception instead of being returned.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Group$CGroupGetRecommendListReq buildPartial() {
        Group$CGroupGetRecommendListReq result = new Group$CGroupGetRecommendListReq(this);
        return result;
    }

    public fp clone() {
        return k().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public fp mergeFrom(Group$CGroupGetRecommendListReq other) {
        // This is a reference check: the shared default instance is skipped, but any other empty
        // message still runs the merge.
        if (other == Group$CGroupGetRecommendListReq.getDefaultInstance()) return this;
        // Unknown fields are appended, so merging the same message twice keeps both copies.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public fp mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Group$CGroupGetRecommendListReq parsedMessage = null;
        try {
            parsedMessage = Group$CGroupGetRecommendListReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // If decoding fails partway, the unfinished message is merged in the finally block
            // before the exception propagates, so fields read so far are kept.
            parsedMessage = (Group$CGroupGetRecommendListReq) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                // This is skipped when the parse threw without an unfinished message, and the
                // builder is then left as it was.
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
