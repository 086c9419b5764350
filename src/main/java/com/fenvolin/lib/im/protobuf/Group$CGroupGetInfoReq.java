/*
 * Holds a list of unsigned 64-bit gid values as a protobuf-lite message and converts it to and
 * from the wire format. The stream constructor does the decoding. It reads tags until the input
 * ends, fills gid_ from either the plain or the packed encoding, keeps unrecognised fields as raw
 * bytes and then makes the list read-only. Writing emits one tagged varint per gid followed by the
 * kept unknown bytes. writeTo calls getSerializedSize first, which computes the size once and
 * caches it. The static parseFrom overloads all hand off to PARSER, and builders come from
 * newBuilder.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public  final class Group$CGroupGetInfoReq extends
        GeneratedMessageLite
        implements Group$CGroupGetInfoReqOrBuilder {
    // Use Group$CGroupGetInfoReq.newBuilder() to construct.
    Group$CGroupGetInfoReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // The builder's collected unknown fields are kept so writeTo can emit them again
        // unchanged.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Skips initFields, so gid_ is null until the static block calls initFields on the default
     * instance built here.
     */
    Group$CGroupGetInfoReq(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY;}

    /**
     * Set once in the static block and returned by both default-instance getters.
     */
    private static final Group$CGroupGetInfoReq defaultInstance;
    public static Group$CGroupGetInfoReq getDefaultInstance() {
        return defaultInstance;
    }

    public Group$CGroupGetInfoReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Raw bytes of every field this class did not recognise while parsing. writeTo writes them
     * after the known fields and getSerializedSize counts them.
     */
    final com.google.protobuf.ByteString unknownFields;
    Group$CGroupGetInfoReq(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // initFields runs first so gid_ starts as the shared empty list, which a message with no
        // gid tags keeps.
        initFields();
        // Bit 0 records whether gid_ has been replaced by a private ArrayList. The empty list from
        // initFields cannot take adds, so each case allocates before its first add.
        int mutable_bitField0_ = 0;
        // This local shadows the unknownFields field. Unrecognised tags are copied into it through
        // unknownFieldsOutput, and the field is set from it in the finally block.
        com.google.protobuf.ByteString.Output unknownFields =
                com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream unknownFieldsOutput =
                com.google.protobuf.CodedOutputStream.newInstance(
                        unknownFields);
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which stops the loop. Any other tag is
                // the field number shifted left three bits plus the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any tag without its own case is copied into the unknown-field buffer.
                        // parseUnknownField returns false on an end-group tag, which also ends
                        // this message.
                        if (!parseUnknownField(input, unknownFieldsOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with varint wire type, carrying one gid per tag.
                    case 8: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            gid_ = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        gid_.add(input.readUInt64());
                        break;
                    }
                    case 10: {
                        // packed encoding of the repeated gid field
                        int length = input.pushLimit(input.readRawVarint32());
                        // A zero-length run allocates nothing, so gid_ can stay the shared empty
                        // list.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
                            gid_ = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // For gids 1 and 300 the bytes are 0x0A, length 0x03, then 0x01 and 0xAC
                        // 0x02, and both values are appended.
                        while (input.getBytesUntilLimit() > 0) {
                            gid_.add(input.readUInt64());
                        }
                        input.popLimit(length);
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached so the caller can see what was decoded before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is rethrown as InvalidProtocolBufferException, so callers
            // handle one exception type.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure. A list allocated during parsing is wrapped
            // read-only, while an untouched empty list is left as it is.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                gid_ = Collections.unmodifiableList(gid_);
            }
            try {
                unknownFieldsOutput.flush();
            } catch (java.io.IOException e) {
            } finally {
                // Set in an inner finally so the field receives the collected bytes even when
                // flush throws.
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }
    /**
     * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser.
     */
    public static com.google.protobuf.Parser<Group$CGroupGetInfoReq> PARSER =
            new Group$CGroupGetInfoReqParser();
    @Override
    public com.google.protobuf.Parser<Group$CGroupGetInfoReq> getParserForType() {
        return PARSER;
    }

    public static final int GID_FIELD_NUMBER = 1;
    List<Long> gid_;
    /**
     * Returns the field itself rather than a copy; after parsing it is read-only.
     */
    public List<Long> getGidList() {
        return gid_;
    }
    public int getGidCount() {
        return gid_.size();
    }
    /**
     * Unboxes the stored Long. An index outside 0 to count-1 throws from List.get.
     */
    public long getGid(int index) {
        return gid_.get(index);
    }

    private void initFields() {
        gid_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields are checked, so the method always returns true and caches that as 1.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Called first so the size is cached before bytes go out. Each gid is then written with
        // its own tag 8 rather than packed, a form the parser accepts.
        getSerializedSize();
        for (int i = 0; i < gid_.size(); i++) {
            output.writeUInt64(1, gid_.get(i));
        }
        // Unknown fields go last, so a parse-then-write round trip keeps fields this class does
        // not know.
        output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means not computed yet. The cache is never cleared, so it relies on the fields not
     * changing after the first call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < gid_.size(); i++) {
                // Each gid takes one to ten bytes as a varint; for gids 1 and 300, dataSize is 1 +
                // 2 = 3.
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeUInt64SizeNoTag(gid_.get(i));
            }
            size += dataSize;
            // Adds one tag byte per element to match writeTo's unpacked form, so the two gids
            // above give 3 + 2 = 5 bytes before unknown fields.
            size += 1 * getGidList().size();
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object rather than this
        // class's fields.
        return super.writeReplace();
    }

    public static Group$CGroupGetInfoReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Group$CGroupGetInfoReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Group$CGroupGetInfoReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Group$CGroupGetInfoReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Group$CGroupGetInfoReq parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Group$CGroupGetInfoReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Group$CGroupGetInfoReq parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Group$CGroupGetInfoReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Group$CGroupGetInfoReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Group$CGroupGetInfoReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupGetInfoReqBuilder newBuilder() { return Group$CGroupGetInfoReqBuilder.create(); }
    public Group$CGroupGetInfoReqBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a fresh builder and merges the given message into it. toBuilder does the same with
     * this message.
     */
    public static Group$CGroupGetInfoReqBuilder newBuilder(Group$CGroupGetInfoReq prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Group$CGroupGetInfoReqBuilder toBuilder() { return newBuilder(this); }

    static {
        // Built without parsing and then given its empty gid list, so getDefaultInstance returns
        // an empty message with no unknown fields.
        defaultInstance = new Group$CGroupGetInfoReq(true);
        defaultInstance.initFields();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
