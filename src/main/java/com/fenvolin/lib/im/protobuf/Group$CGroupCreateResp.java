/*
 * Holds a lite protocol buffer message with six optional fields: gid as an unsigned 64-bit
 * integer, name, notes, headimg and shareUrl as text, and joinType as an unsigned 32-bit integer.
 * The parsing constructor turns wire tags into field values and sets one presence bit in
 * bitField0_ for each field it reads. getSerializedSize caches the encoded length, and writeTo
 * calls it before writing the set fields in field-number order followed by the kept unknown bytes.
 * Text getters convert between String and ByteString on demand and cache whichever form they
 * produced.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

public final class Group$CGroupCreateResp extends GeneratedMessageLite implements Group$CGroupCreateRespOrBuilder {
    public static final int GID_FIELD_NUMBER = 1;
    public static final int HEADIMG_FIELD_NUMBER = 4;
    public static final int JOIN_TYPE_FIELD_NUMBER = 5;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int NOTES_FIELD_NUMBER = 3;
    public static final int SHARE_URL_FIELD_NUMBER = 6;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 gid, 2 name, 4 notes, 8 headimg, 16 joinType, 32 shareUrl. These differ
     * from the request message's masks, so a bit value must not be copied between the two classes.
     */
    int bitField0_;
    long gid_;
    /**
     * Each text field holds a String or a ByteString value, whichever form a getter last stored.
     */
    Object headimg_;
    Object name_;
    Object notes_;
    Object shareUrl_;
    /**
     * The target of all the static parse methods in this class.
     */
    public static Parser<Group$CGroupCreateResp> PARSER = new Group$CGroupCreateRespParser();
    /**
     * Created before the static block runs; initFields there replaces its null text fields with
     * empty strings.
     */
    private static final Group$CGroupCreateResp defaultInstance = new Group$CGroupCreateResp(true);
    final ByteString unknownFields;
    /**
     * Tri-state cache: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;
    int joinType_;

    static {
        // Must run after defaultInstance is assigned, which textual order guarantees, so that
        // getDefaultInstance never hands out null text fields.
        defaultInstance.initFields();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Leaves fields unset and sets no unknown fields; only the default instance uses this path
     * here.
     */
    Group$CGroupCreateResp(boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    public static Group$CGroupCreateResp getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Group$CGroupCreateResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called for its side effects: it caches the size and converts String text fields to
        // ByteString through the *Bytes getters.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // Writes gid as a varint, which takes 1 to 10 bytes depending on its magnitude.
            codedOutputStream.writeUInt64(1, this.gid_);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBytes(2, getNameBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeBytes(3, getNotesBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeBytes(4, getHeadimgBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeUInt32(5, this.joinType_);
        }
        if ((this.bitField0_ & 32) == 32) {
            codedOutputStream.writeBytes(6, getShareUrlBytes());
        }
        // Unknown fields go last, in their original byte form.
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // For example, gid = 300 alone gives 1 tag byte plus 2 varint bytes, for a total of 3,
        // because 300 is above 127 but below 16384.
        int size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeUInt64Size(1, this.gid_) : 0;
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getNameBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getNotesBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, getHeadimgBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            // joinType is encoded as an unsigned varint, so a value such as 5 costs 1 tag byte
            // plus 1 data byte.
            size += CodedOutputStream.computeUInt32Size(5, this.joinType_);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(6, getShareUrlBytes());
        }
        // The cache is written once and not cleared anywhere in this class.
        int totalSize = size + this.unknownFields.size();
        this.memoizedSerializedSize = totalSize;
        return totalSize;
    }

    /**
     * Builder path: the field values go through super(builder), and only unknownFields is read
     * directly here.
     */
    Group$CGroupCreateResp(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Tags decode as fieldNumber << 3 | wireType: 8 and 40 are fields 1 and 5 varint, while 18,
     * 26, 34 and 50 are fields 2, 3, 4 and 6 length-delimited. When a field occurs twice, the last
     * value wins.
     */
    Group$CGroupCreateResp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            // Resets fields first, so that any field the input omits reads back as an empty string
            // or zero.
            initFields();
            ByteString.Output unknownFieldsOutput = ByteString.newOutput();
            CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // A tag of 0 means the input has ended.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0_ |= 1;
                                // readUInt64 returns the raw 64 bits in a long, so values above
                                // Long.MAX_VALUE appear negative in getGid.
                                this.gid_ = input.readUInt64();
                            } else if (tag == 18) {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 2;
                                this.name_ = bytes;
                            } else if (tag == 26) {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 4;
                                this.notes_ = bytes;
                            } else if (tag == 34) {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 8;
                                this.headimg_ = bytes;
                            } else if (tag == 40) {
                                this.bitField0_ |= 16;
                                this.joinType_ = input.readUInt32();
                            } else if (tag != 50) {
                                if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 32;
                                this.shareUrl_ = bytes;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries this partial message, so fields read before the
                        // failure stay reachable through it.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Non-protocol IO errors are rewrapped as InvalidProtocolBufferException,
                        // keeping only their message text.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    try {
                        unknownFieldsStream.flush();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknownFields = unknownFieldsOutput.toByteString();
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            try {
                unknownFieldsStream.flush();
            } catch (IOException ignored) {
            } catch (Throwable th) {
                this.unknownFields = unknownFieldsOutput.toByteString();
                throw th;
            }
            // Stores the collected unknown bytes; writeTo replays them unchanged.
            this.unknownFields = unknownFieldsOutput.toByteString();
            makeExtensionsImmutable();
        } catch (Throwable undeclared) {
            // Rethrows the caught throwable unchanged, including checked ones, through
            // sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Parser<Group$CGroupCreateResp> getParserForType() {
        return PARSER;
    }

    public boolean hasGid() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns 0 when hasGid() is false, so 0 cannot tell an absent gid from a gid sent as 0.
     */
    public long getGid() {
        return this.gid_;
    }

    public boolean hasName() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * The decoded String is stored only when bytes.isValidUtf8() is true; otherwise each call decodes again.
     */
    public String getName() {
        Object value = this.name_;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString bytes = (ByteString) value;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.name_ = text;
        }
        return text;
    }

    /**
     * Caches the UTF-8 encoding of a String value, so the size and write passes encode it only
     * once.
     */
    public ByteString getNameBytes() {
        Object value = this.name_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) value);
        this.name_ = bytes;
        return bytes;
    }

    public boolean hasNotes() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Caches the decoded String only when the bytes are valid UTF-8; invalid bytes are decoded
     * again on each call.
     */
    public String getNotes() {
        Object value = this.notes_;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString bytes = (ByteString) value;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.notes_ = text;
        }
        return text;
    }

    public ByteString getNotesBytes() {
        Object value = this.notes_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) value);
        this.notes_ = bytes;
        return bytes;
    }

    public boolean hasHeadimg() {
        return (this.bitField0_ & 8) == 8;
    }

    public String getHeadimg() {
        Object value = this.headimg_;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString bytes = (ByteString) value;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.headimg_ = text;
        }
        return text;
    }

    /**
     * Returns the stored ByteString directly, or encodes and caches a String value first.
     */
    public ByteString getHeadimgBytes() {
        Object value = this.headimg_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) value);
        this.headimg_ = bytes;
        return bytes;
    }

    public boolean hasJoinType() {
        return (this.bitField0_ & 16) == 16;
    }

    /**
     * Like gid, reads as 0 both when absent and when sent as 0; use hasJoinType to tell the two
     * apart.
     */
    public int getJoinType() {
        return this.joinType_;
    }

    public boolean hasShareUrl() {
        return (this.bitField0_ & 32) == 32;
    }

    /**
     * Follows the same rule as getName: the String replaces the bytes only when bytes.isValidUtf8() holds.
     */
    public String getShareUrl() {
        Object value = this.shareUrl_;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString bytes = (ByteString) value;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.shareUrl_ = text;
        }
        return text;
    }

    /**
     * Used by the two serialization methods; after the first call shareUrl_ holds a ByteString
     * until getShareUrl converts it back.
     */
    public ByteString getShareUrlBytes() {
        Object value = this.shareUrl_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) value);
        this.shareUrl_ = bytes;
        return bytes;
    }

    /**
     * Sets the defaults that getters return for absent fields and leaves the presence bits alone.
     */
    private void initFields() {
        this.gid_ = 0L;
        this.name_ = "";
        this.notes_ = "";
        this.headimg_ = "";
        this.joinType_ = 0;
        this.shareUrl_ = "";
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // No field checks are made, so this always ends by caching and returning true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Hands Java serialization the replacement object chosen by the superclass.
        return super.writeReplace();
    }

    public static Group$CGroupCreateResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupCreateResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupCreateResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupCreateResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupCreateResp parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static Group$CGroupCreateResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistry);
    }

    /**
     * Expects a varint byte count before the message body, matching streams that hold several
     * length-prefixed messages.
     */
    public static Group$CGroupCreateResp parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static Group$CGroupCreateResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
    }

    public static Group$CGroupCreateResp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Group$CGroupCreateResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupCreateRespBuilder newBuilder() {
        return Group$CGroupCreateRespBuilder.create();
    }

    @Override
    public Group$CGroupCreateRespBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Group$CGroupCreateRespBuilder newBuilder(Group$CGroupCreateResp prototype) {
        // Copies the prototype's set fields into a new builder through mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Group$CGroupCreateRespBuilder toBuilder() {
        // Starts a builder from this message's current values, leaving this instance as it is.
        return newBuilder(this);
    }

    // Rethrows any throwable unchanged without requiring a throws clause.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
