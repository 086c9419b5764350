/*
 * Holds a lite protocol buffer message with six optional fields: name, notes and headimg as text,
 * latitude and longitude as doubles, and joinType as an unsigned 32-bit integer. The parsing
 * constructor reads wire tags into fields and sets one presence bit in bitField0_ for each field
 * it sees. writeTo and getSerializedSize emit only the fields whose bit is set, in field-number
 * order, and then append the unknown bytes kept from parsing. Text fields switch lazily between
 * String and ByteString form as the getters run. Instances come from PARSER, from a builder, or
 * from the shared default instance.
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

public final class Group$CGroupCreateReq extends GeneratedMessageLite implements Group$CGroupCreateReqOrBuilder {
    public static final int HEADIMG_FIELD_NUMBER = 3;
    public static final int JOIN_TYPE_FIELD_NUMBER = 6;
    public static final int LATITUDE_FIELD_NUMBER = 4;
    public static final int LONGITUDE_FIELD_NUMBER = 5;
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int NOTES_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 name, 2 notes, 4 headimg, 8 latitude, 16 longitude, 32 joinType; the has*
     * methods and both serialization methods test these same masks.
     */
    int bitField0_;
    /**
     * Each text field holds either a String or a ByteString value, whichever form a getter last stored.
     */
    Object headimg_;
    double latitude_;
    double longitude_;
    Object name_;
    Object notes_;
    /**
     * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser.
     */
    public static Parser<Group$CGroupCreateReq> PARSER = new Group$CGroupCreateReqParser();
    /**
     * Built with the no-init constructor, so its fields stay null or zero until the static block
     * below calls initFields on it.
     */
    private static final Group$CGroupCreateReq defaultInstance = new Group$CGroupCreateReq(true);
    final ByteString unknownFields;
    /**
     * -1 means not yet computed, 0 false, 1 true; isInitialized fills this cache on its first
     * call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;
    int joinType_;

    static {
        // Static initializers run in textual order, so defaultInstance already exists here;
        // without this call its text fields would be null instead of empty strings.
        defaultInstance.initFields();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Skips initFields, so the text fields are null at this point; only the default instance is
     * created this way in this class.
     */
    Group$CGroupCreateReq(boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    public static Group$CGroupCreateReq getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Group$CGroupCreateReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Sizing first caches the total, and through the *Bytes getters it also converts any
        // String text fields to ByteString, which the writes below then reuse.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeBytes(1, getNameBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeBytes(2, getNotesBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeBytes(3, getHeadimgBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeDouble(4, this.latitude_);
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeDouble(5, this.longitude_);
        }
        if ((this.bitField0_ & 32) == 32) {
            codedOutputStream.writeUInt32(6, this.joinType_);
        }
        // Tags that parsing did not recognize are written back verbatim, after all known fields.
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // For example, a set name of "ab" alone costs 1 tag byte, 1 length byte and 2 data bytes,
        // for a total of 4.
        int size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeBytesSize(1, getNameBytes()) : 0;
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getNotesBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getHeadimgBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            // Each double costs 9 bytes: 1 tag byte plus 8 fixed bytes.
            size += CodedOutputStream.computeDoubleSize(4, this.latitude_);
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeDoubleSize(5, this.longitude_);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeUInt32Size(6, this.joinType_);
        }
        // Nothing in this class resets the cache, so later calls return the size that was computed
        // on the first call.
        int totalSize = size + this.unknownFields.size();
        this.memoizedSerializedSize = totalSize;
        return totalSize;
    }

    /**
     * Used when a builder builds the message; here only unknownFields is taken from the builder.
     */
    Group$CGroupCreateReq(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Each tag is fieldNumber << 3 | wireType, so 10, 18 and 26 are fields 1 to 3
     * length-delimited, 33 and 41 are fields 4 and 5 fixed64, and 48 is field 6 varint. A tag that
     * repeats overwrites the earlier value, and the bit stays set.
     */
    Group$CGroupCreateReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            // Runs first so that fields absent from the input read back as empty strings or zeros.
            initFields();
            ByteString.Output unknownFieldsOutput = ByteString.newOutput();
            CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                // Stores the raw bytes; UTF-8 decoding waits until getName, so
                                // invalid UTF-8 does not fail the parse.
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 1;
                                this.name_ = bytes;
                            } else if (tag == 18) {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 2;
                                this.notes_ = bytes;
                            } else if (tag == 26) {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 4;
                                this.headimg_ = bytes;
                            } else if (tag == 33) {
                                this.bitField0_ |= 8;
                                this.latitude_ = input.readDouble();
                            } else if (tag == 41) {
                                this.bitField0_ |= 16;
                                this.longitude_ = input.readDouble();
                            } else if (tag != 48) {
                                if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                this.bitField0_ |= 32;
                                this.joinType_ = input.readUInt32();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message so that the caller can see what was
                        // read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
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
            // On normal completion, unknownFields holds every unmatched tag in the order it was
            // read.
            this.unknownFields = unknownFieldsOutput.toByteString();
            makeExtensionsImmutable();
        } catch (Throwable undeclared) {
            // sneakyThrow lets the checked InvalidProtocolBufferException leave this constructor,
            // which declares no throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Parser<Group$CGroupCreateReq> getParserForType() {
        return PARSER;
    }

    public boolean hasName() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * The decoded String replaces the stored bytes only when bytes.isValidUtf8() is true; otherwise every
     * call decodes again.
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
     * Works as the inverse of getName: it encodes a String to UTF-8 once and caches the
     * ByteString, so the next call returns it without encoding again.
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
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Follows the same caching rule as getName, storing the decoded String only when the bytes are
     * valid UTF-8.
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
        return (this.bitField0_ & 4) == 4;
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
     * Encodes a String value once and caches the result; writeTo and getSerializedSize reach
     * headimg only through this method.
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

    public boolean hasLatitude() {
        return (this.bitField0_ & 8) == 8;
    }

    public double getLatitude() {
        return this.latitude_;
    }

    public boolean hasLongitude() {
        return (this.bitField0_ & 16) == 16;
    }

    public double getLongitude() {
        return this.longitude_;
    }

    public boolean hasJoinType() {
        return (this.bitField0_ & 32) == 32;
    }

    public int getJoinType() {
        return this.joinType_;
    }

    /**
     * Sets the values returned by getters when a field is absent: empty strings and zeros. It does
     * not touch bitField0_.
     */
    private void initFields() {
        this.name_ = "";
        this.notes_ = "";
        this.headimg_ = "";
        this.latitude_ = 0.0d;
        this.longitude_ = 0.0d;
        this.joinType_ = 0;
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
        // Checks no fields at all, so the first call caches 1 and returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Defers to the superclass for the replacement object used in Java serialization.
        return super.writeReplace();
    }

    public static Group$CGroupCreateReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupCreateReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupCreateReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupCreateReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupCreateReq parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static Group$CGroupCreateReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many message bytes, so several
     * messages can share one stream.
     */
    public static Group$CGroupCreateReq parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static Group$CGroupCreateReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
    }

    public static Group$CGroupCreateReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Group$CGroupCreateReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupCreateReqBuilder newBuilder() {
        return Group$CGroupCreateReqBuilder.create();
    }

    @Override
    public Group$CGroupCreateReqBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Group$CGroupCreateReqBuilder newBuilder(Group$CGroupCreateReq prototype) {
        // Starts from an empty builder and merges the prototype's set fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Group$CGroupCreateReqBuilder toBuilder() {
        // Gives a builder that starts with this message's values; the message itself is not
        // changed.
        return newBuilder(this);
    }

    // Rethrows any throwable unchanged without requiring a throws clause.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
