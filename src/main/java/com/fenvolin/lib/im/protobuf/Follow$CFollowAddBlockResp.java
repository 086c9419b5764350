/*
 * Holds a protobuf lite message that declares no fields, so its whole content is whatever tagged
 * data arrives on the wire. The parse constructor passes every nonzero tag to parseUnknownField,
 * which copies it into unknownFields, and writeTo writes those saved bytes back out.
 * getSerializedSize reports only the length of those bytes and caches it. The static helpers
 * delegate parsing to PARSER, and newBuilder and toBuilder hand out the companion builder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

public final class Follow$CFollowAddBlockResp extends GeneratedMessageLite implements Follow$CFollowAddBlockRespOrBuilder {
    private static final long serialVersionUID = 0;
    /**
     * The only data this message carries; EMPTY for the default instance.
     */
    final com.google.protobuf.ByteString unknownFields;
    private byte memoizedIsInitialized;
    /**
     * -1 means not computed yet; once set, the stored length is reused.
     */
    private int memoizedSerializedSize;
    public static com.google.protobuf.Parser<Follow$CFollowAddBlockResp> PARSER = new Follow$CFollowAddBlockRespParser();
    private static final Follow$CFollowAddBlockResp defaultInstance = new Follow$CFollowAddBlockResp(true);

    Follow$CFollowAddBlockResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    Follow$CFollowAddBlockResp(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    public static Follow$CFollowAddBlockResp getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Follow$CFollowAddBlockResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    // Reads tagged fields until end of input; all fields are kept in unknownFields.
    Follow$CFollowAddBlockResp(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // initFields is empty in this class, so this call sets nothing.
        initFields();
        com.google.protobuf.ByteString.Output unknownFieldsOutput = com.google.protobuf.ByteString.newOutput();
        CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                // Empty input yields tag 0 at once, leaving unknownFields empty and the serialized
                // size 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Every nonzero tag lands here because no field numbers are declared; a
                        // false result from parseUnknownField means an end-group tag and stops the
                        // loop.
                        if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message, which has no fields of its own, is attached to the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Assigns unknownFields on both normal and exceptional exit; flush errors are dropped.
            try {
                unknownFieldsStream.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // No required fields exist, so this caches 1 and returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Caches the size; writeTo itself does not use the value.
        getSerializedSize();
        // Writes the saved bytes with no added tag or length prefix.
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int cachedSize = this.memoizedSerializedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        // Example: a message parsed from 4 bytes of unknown fields reports 0 + 4 = 4.
        int totalSize = 0 + this.unknownFields.size();
        this.memoizedSerializedSize = totalSize;
        return totalSize;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Follow$CFollowAddBlockResp parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowAddBlockResp parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowAddBlockResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowAddBlockResp parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowAddBlockResp parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static Follow$CFollowAddBlockResp parseFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistry);
    }

    public static Follow$CFollowAddBlockResp parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static Follow$CFollowAddBlockResp parseDelimitedFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
    }

    public static Follow$CFollowAddBlockResp parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFollowAddBlockResp parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowAddBlockRespBuilder newBuilder() {
        return Follow$CFollowAddBlockRespBuilder.create();
    }

    @Override
    public Follow$CFollowAddBlockRespBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Follow$CFollowAddBlockRespBuilder newBuilder(Follow$CFollowAddBlockResp message) {
        // Merges message into a new builder; toBuilder uses this to get an editable copy.
        return newBuilder().mergeFrom(message);
    }

    @Override
    public Follow$CFollowAddBlockRespBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        // initFields does nothing here, and this block runs after the static fields above are
        // assigned.
        defaultInstance.initFields();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public com.google.protobuf.Parser<Follow$CFollowAddBlockResp> getParserForType() {
        return PARSER;
    }

    private void initFields() {
    }
}
