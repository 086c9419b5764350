/*
 * Holds a message with up to three optional fields, a 64-bit list id, a text title and a 32-bit
 * total, and converts it to and from the protobuf wire format. The static parseFrom and
 * parseDelimitedFrom methods hand their input to PARSER. The stream constructor reads tags until
 * the input ends, storing known fields and copying any field it does not recognise into
 * unknownFields. Each field's presence is tracked by one bit in bitField0_, and writeTo and
 * getSerializedSize emit only fields whose bit is set, followed by the kept unknown bytes. A
 * shared default instance, built in the static initialiser, holds 0, the empty string and 0.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public final class Group$CGroupRecommendListInfo extends
        GeneratedMessageLite implements Group$CGroupRecommendListInfoOrBuilder {
    // Use CGroupRecommendListInfo.newBuilder() to construct.
    Group$CGroupRecommendListInfo(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        // Takes the builder's unknown bytes so that fields this class cannot decode are written
        // out again by writeTo.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves the fields at Java defaults and unknownFields empty; the static initialiser calls
     * initFields on the instance it builds this way, so the title becomes the empty string rather
     * than null.
     */
    Group$CGroupRecommendListInfo(boolean noInit) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    private static final Group$CGroupRecommendListInfo defaultInstance;

    public static Group$CGroupRecommendListInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Group$CGroupRecommendListInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    final com.google.protobuf.ByteString unknownFields;

    Group$CGroupRecommendListInfo(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Sets defaults first, so a field absent from the input reads as 0 or the empty string
        // rather than null.
        initFields();
        // Unrecognised fields are re-encoded into this in-memory buffer as they are met, keeping
        // their order.
        com.google.protobuf.ByteString.Output unknownFieldsOutput =
                com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                com.google.protobuf.CodedOutputStream.newInstance(
                        unknownFieldsOutput);
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type, so 8 is
                // field 1 as a varint, 18 is field 2 length-delimited and 24 is field 3 as a
                // varint; readTag returns 0 at the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any other tag, including a known field number sent with the wrong wire type,
                    // such as 10 for field 1, goes to the unknown buffer; parseUnknownField
                    // returns false on an end-group tag, which also ends this message.
                    default: {
                        if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // If a field appears twice, the later value overwrites the earlier one;
                        // readUInt64 returns the raw 64 bits, so ids above Long.MAX_VALUE come
                        // back negative.
                        bitField0_ |= 0x00000001;
                        listId_ = input.readUInt64();
                        break;
                    }
                    case 18: {
                        // The title is kept as raw bytes and only decoded when getTitle is first
                        // called, so invalid UTF-8 does not fail the parse.
                        com.google.protobuf.ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000002;
                        title_ = bs;
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        // An unsigned value of 2^31 or more is held as a negative int.
                        total_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped, so the constructor only throws
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                unknownFieldsCodedOutput.flush();
            } catch (java.io.IOException e) {
                // Ignored
            } finally {
                // Runs on success and failure alike, so even a partial message keeps the unknown
                // bytes read so far; a flush error is swallowed and the buffer holds whatever had
                // reached it.
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    public static com.google.protobuf.Parser<Group$CGroupRecommendListInfo> PARSER = new Group$CGroupRecommendListInfoParser();

    @Override
    public com.google.protobuf.Parser<Group$CGroupRecommendListInfo> getParserForType() {
        return PARSER;
    }

    /**
     * One presence bit per field: 0x1 list id, 0x2 title, 0x4 total; a field holding its default
     * value is still written when its bit is set.
     */
    int bitField0_;
    public static final int LIST_ID_FIELD_NUMBER = 1;
    long listId_;

    public boolean hasListId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public long getListId() {
        return listId_;
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; getTitle and getTitleBytes each store the form they
     * return, so the field's type can change between calls.
     */
    Object title_;

    public boolean hasTitle() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public String getTitle() {
        Object ref = title_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            // Invalid bytes decode with replacement characters and are not cached, so each call
            // decodes again and the text may not re-encode to the original bytes.
            String s = bs.toStringUtf8();
            // Caches the decoded string when the bytes allow it
            if (bs.isValidUtf8()) {
                title_ = s;
            }
            return s;
        }
    }

    public com.google.protobuf.ByteString
    getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
            // Encodes once and stores the bytes, so repeated serialisation does not re-encode; a
            // later getTitle call decodes them again.
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            title_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int TOTAL_FIELD_NUMBER = 3;
    int total_;

    public boolean hasTotal() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public int getTotal() {
        return total_;
    }

    private void initFields() {
        listId_ = 0L;
        title_ = "";
        total_ = 0;
    }

    /**
     * -1 means not yet checked; with no required fields the check ends at true, and 1 is stored so
     * later calls return at once.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills the size cache before writing; the returned value is not needed here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(1, listId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getTitleBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt32(3, total_);
        }
        // Unknown bytes go last, after the known fields in field-number order.
        output.writeRawBytes(unknownFields);
    }

    /**
     * Cached after the first computation and never reset, so it stays correct only if the fields
     * do not change afterwards.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: list id 300, title "ab" and total 5 cost 1 tag + 2 varint bytes, 1 tag + 1
        // length + 2 bytes, and 1 tag + 1 byte, so 9 bytes plus any unknown bytes.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(1, listId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, getTitleBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(3, total_);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Group$CGroupRecommendListInfo parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Each parseFrom overload hands its input to PARSER, which reports malformed data as
        // InvalidProtocolBufferException; the registry variants pass the registry on for extension
        // lookup.
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupRecommendListInfo parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupRecommendListInfo parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Group$CGroupRecommendListInfo parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Group$CGroupRecommendListInfo parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Group$CGroupRecommendListInfo parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupRecommendListInfo parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Expects a varint length prefix before the message bytes, so several messages can be read
        // one after another from one stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static Group$CGroupRecommendListInfo parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Group$CGroupRecommendListInfo parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Group$CGroupRecommendListInfo parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Group$CGroupRecommendListInfoBuilder newBuilder() {
        return Group$CGroupRecommendListInfoBuilder.create();
    }

    @Override
    public Group$CGroupRecommendListInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Group$CGroupRecommendListInfoBuilder newBuilder(Group$CGroupRecommendListInfo prototype) {
        // Starts from an empty builder and merges the prototype in; toBuilder uses this to seed a
        // builder with this message's values.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Group$CGroupRecommendListInfoBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        // Built without field setup and then given defaults by initFields; getDefaultInstance
        // returns this same object on every call.
        defaultInstance = new Group$CGroupRecommendListInfo(true);
        defaultInstance.initFields();
        // Only references Hack.class; never runs
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
