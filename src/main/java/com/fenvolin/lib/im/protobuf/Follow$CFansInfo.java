/*
 * Holds a protobuf lite message with two optional unsigned 64-bit fields, uid (field 1) and
 * lastMsgid (field 2), and converts it to and from wire bytes. Parsing fills the fields and sets
 * presence bits in bitField0_, and any field number it does not know is copied byte for byte into
 * unknownFields. writeTo emits only the fields whose bit is set, then those saved bytes.
 * getSerializedSize caches its result in memoizedSerializedSize, and the static parseFrom helpers
 * all delegate to the shared PARSER.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

public final class Follow$CFansInfo extends GeneratedMessageLite implements Follow$CFansInfoOrBuilder {
    public static final int LAST_MSGID_FIELD_NUMBER = 2;
    public static final int UID_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    final com.google.protobuf.ByteString unknownFields;
    /**
     * Holds a uint64 in a signed Java long, so wire values of 2^63 or more read back negative.
     */
    long uid_;
    long lastMsgid_;
    /**
     * Presence bits: 1 means uid is present and 2 means lastMsgid is present; the has methods,
     * writeTo and getSerializedSize test these bits rather than the values, so a uid that is
     * present but 0 is still written.
     */
    int bitField0_;
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; once getSerializedSize stores a length, every later call returns
     * it unchanged.
     */
    private int memoizedSerializedSize;
    public static com.google.protobuf.Parser<Follow$CFansInfo> PARSER = new Follow$CFansInfoParser();
    private static final Follow$CFansInfo defaultInstance = new Follow$CFansInfo(true);

    Follow$CFansInfo(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    Follow$CFansInfo(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    public static Follow$CFansInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Follow$CFansInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    // Reads tagged fields until end of input; unrecognised fields are kept in unknownFields.
    Follow$CFansInfo(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Zeroes both fields before reading so an absent field reads as 0.
        initFields();
        com.google.protobuf.ByteString.Output unknownFieldsOutput = com.google.protobuf.ByteString.newOutput();
        CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input, which is the normal way this loop
                // stops.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Any tag other than 8 or 16 is copied into unknownFieldsStream; a false
                        // result means an end-group tag was read, which also stops the loop.
                        if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                    // Tag 8 is field 1 with varint wire type, (1 << 3) | 0; if field 1 appears
                    // twice, the later value overwrites the earlier one.
                    case 8:
                        this.bitField0_ |= 1;
                        this.uid_ = input.readUInt64();
                        break;
                    // Tag 16 is field 2 as a varint, (2 << 3) | 0.
                    case 16:
                        this.bitField0_ |= 2;
                        this.lastMsgid_ = input.readUInt64();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so callers can see what was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partial message keeps the unknown bytes
            // collected so far; an IOException from flush is ignored.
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
        // No field is required, so the first call caches 1 and the check passes.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before writing; the bytes written here do not depend on the
        // returned value.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt64(1, this.uid_);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeUInt64(2, this.lastMsgid_);
        }
        // Unknown fields are written after the known ones, so fields this class does not
        // understand survive a parse followed by a write.
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    @Override
    public int getSerializedSize() {
        // Example: uid 300 and lastMsgid 1 with no unknown bytes give 3 (one tag byte plus a
        // two-byte varint) + 2 = 5, which is stored for later calls.
        int cachedSize = this.memoizedSerializedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeUInt64Size(1, this.uid_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeUInt64Size(2, this.lastMsgid_);
        }
        int totalSize = size + this.unknownFields.size();
        this.memoizedSerializedSize = totalSize;
        return totalSize;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Follow$CFansInfo parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFansInfo parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFansInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFansInfo parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFansInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static Follow$CFansInfo parseFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistry);
    }

    public static Follow$CFansInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static Follow$CFansInfo parseDelimitedFrom(InputStream inputStream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
    }

    public static Follow$CFansInfo parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFansInfo parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFansInfoBuilder newBuilder() {
        return Follow$CFansInfoBuilder.create();
    }

    @Override
    public Follow$CFansInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Follow$CFansInfoBuilder newBuilder(Follow$CFansInfo message) {
        // Starts from an empty builder and merges message into it; toBuilder uses this to get an
        // editable copy of the current message.
        return newBuilder().mergeFrom(message);
    }

    @Override
    public Follow$CFansInfoBuilder toBuilder() {
        return newBuilder(this);
    }

    public boolean hasUid() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns 0 when uid is unset, so call hasUid to tell an unset uid from a zero one.
     */
    public long getUid() {
        return this.uid_;
    }

    public boolean hasLastMsgid() {
        return (this.bitField0_ & 2) == 2;
    }

    public long getLastMsgid() {
        return this.lastMsgid_;
    }

    static {
        // Static initialisers run in textual order, so PARSER and defaultInstance are already
        // assigned when this block runs.
        defaultInstance.initFields();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public com.google.protobuf.Parser<Follow$CFansInfo> getParserForType() {
        return PARSER;
    }

    private void initFields() {
        this.uid_ = 0L;
        this.lastMsgid_ = 0L;
    }
}
