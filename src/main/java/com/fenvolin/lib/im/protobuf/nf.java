/*
 * Collects the single uid value of a User$CUserExchangeUIDResp, taken from another message or
 * decoded from a stream, and turns it into a fresh message on demand. Field presence lives in
 * bitField0_, which buildPartial hands to the message together with uid_. build adds the
 * initialization check on top of buildPartial, and clone and isInitialized both work from a new
 * buildPartial snapshot. Stream input is parsed into a whole message first and then folded in
 * through the message-level mergeFrom.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of {@link User$CUserExchangeUIDResp}: holds the fields until {@link #buildPartial()} copies them into a message.
 */
public final class nf extends GeneratedMessageLite.Builder<User$CUserExchangeUIDResp, nf> implements ng {
    /**
     * Bit 0x1 records that uid was set; merging only ORs bits in and never clears them, so once
     * set the flag stays set for the builder's life.
     */
    private int bitField0_;
    private long uid_;

    private nf() {
                uid_ = 0L;
    }

    static nf k() {
        return new nf();
    }

    public User$CUserExchangeUIDResp getDefaultInstanceForType() {
        return User$CUserExchangeUIDResp.getDefaultInstance();
    }

    public User$CUserExchangeUIDResp build() {
        User$CUserExchangeUIDResp result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public User$CUserExchangeUIDResp buildPartial() {
        User$CUserExchangeUIDResp result = new User$CUserExchangeUIDResp(this);
        result.uid_ = uid_;
        result.bitField0_ = bitField0_;
        return result;
    }

    public nf clone() {
        return k().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    public nf mergeFrom(User$CUserExchangeUIDResp other) {
        // Identity test against the shared default instance: only that exact object is skipped,
        // while any other instance is merged field by field even if it holds nothing.
        if (other == User$CUserExchangeUIDResp.getDefaultInstance()) return this;
        if (other.hasUid()) {
            bitField0_ |= 0x00000001;
            uid_ = other.uid_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    public nf mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        User$CUserExchangeUIDResp parsedMessage = null;
        try {
            parsedMessage = User$CUserExchangeUIDResp.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // If decoding fails midway, the partly filled message is kept so the finally block can
            // merge whatever was read before the exception is rethrown; when no unfinished message
            // is attached, nothing is merged.
            parsedMessage = (User$CUserExchangeUIDResp) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
