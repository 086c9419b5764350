/*
 * Holds a login request message with ten optional fields: eight text fields, two raw-byte token
 * fields and a user-type enum. Each field has a presence bit in bitField0_. Incoming bytes go
 * through PARSER and the static parse methods to the stream constructor, which sets each field and
 * its bit by tag and keeps unrecognised tags as raw bytes. Text fields are stored as either String
 * or ByteString, and their accessors swap the stored form on demand. getSerializedSize memoizes
 * the encoded length, and writeTo emits set fields in field-number order followed by the kept
 * unknown bytes.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code CUserLoginReq}
 */
public final class User$CUserLoginReq extends GeneratedMessageLite
        implements
        User$CUserLoginReqOrBuilder {
    // Use CUserLoginReq.newBuilder() to construct.
    User$CUserLoginReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // The builder's unknown bytes are carried over, so writeTo still re-emits tags this
        // message does not map to a field.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Skips initFields, so every field starts null; the static block calls initFields right after
     * using this constructor, so the default instance still gets the usual default values.
     */
    User$CUserLoginReq(boolean noInit) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * Built once in the static block with no presence bit set, so every hasX() call on it returns
     * false and every getter returns the initFields value.
     */
    private static final User$CUserLoginReq defaultInstance;

    public static User$CUserLoginReq getDefaultInstance() {
        return defaultInstance;
    }

    public User$CUserLoginReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Encoded bytes of tags the parser did not map to a field, including userType numbers the enum
     * does not define; writeTo appends them unchanged and getSerializedSize counts them.
     */
    final com.google.protobuf.ByteString unknownFields;

    /**
     * Reads tags until the input ends or an end-group tag arrives. Each tag is the field number
     * shifted left three bits plus the wire type, so field 1 as length-delimited bytes is 1<<3|2 =
     * 10, and field 10 as a varint is 10<<3|0 = 80. A field number seen twice overwrites the
     * earlier value, so the last one wins.
     */
    User$CUserLoginReq(com.google.protobuf.CodedInputStream input,
                               com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so fields absent from the input read as the initFields values
        // rather than null.
        initFields();
        // Unknown tags are copied into this stream as they are met; the finally block turns its
        // contents into unknownFields.
        com.google.protobuf.ByteString.Output unknownFields = com.google.protobuf.ByteString.newOutput();
        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(
                unknownFields);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField copies the tag and its payload into the unknown-field
                        // stream; a false result means an end-group tag, which also ends this
                        // message.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Field number n uses bit n-1, so field 1 sets 0x1 and field 10 sets 0x200
                        // (1<<9).
                        bitField0_ |= 0x00000001;
                        // Stored as a ByteString with no UTF-8 check here; getUsername decodes it
                        // on first read.
                        username_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        passwd_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        imToken_ = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        sid_ = input.readBytes();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        uss_ = input.readBytes();
                        break;
                    }
                    case 50: {
                        bitField0_ |= 0x00000020;
                        clientVersion_ = input.readBytes();
                        break;
                    }
                    case 58: {
                        bitField0_ |= 0x00000040;
                        deviceToken_ = input.readBytes();
                        break;
                    }
                    case 66: {
                        bitField0_ |= 0x00000080;
                        wxOpenid_ = input.readBytes();
                        break;
                    }
                    case 74: {
                        bitField0_ |= 0x00000100;
                        wxOpenidSecret_ = input.readBytes();
                        break;
                    }
                    case 80: {
                        int rawValue = input.readEnum();
                        // valueOf yields null for a number the enum does not define. In that case
                        // no presence bit is set and userType_ keeps its earlier or default value,
                        // while the tag and number survive in unknownFields.
                        User$EConstPBUserTypes value = User$EConstPBUserTypes.valueOf(rawValue);
                        if (value == null) {
                            // Unknown enum value: keep it among the unknown fields
                            unknownFieldsCodedOutput.writeRawVarint32(tag);
                            unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                        } else {
                            bitField0_ |= 0x00000200;
                            userType_ = value;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped, so callers only have to handle
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                // Runs even when parsing fails, so the unknown bytes read so far are pushed out of
                // the coded stream's buffer before they are captured.
                unknownFieldsCodedOutput.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    /**
     * Used by every static parseFrom and parseDelimitedFrom method below and returned by
     * getParserForType.
     */
    public static com.google.protobuf.Parser<User$CUserLoginReq> PARSER =
            new User$CUserLoginReqParser();

    @Override
    public com.google.protobuf.Parser<User$CUserLoginReq> getParserForType() {
        return PARSER;
    }

    /**
     * A field counts as present only through its bit here, never by comparing its value with the
     * default. For example, a parsed empty sid still sets 0x8, so hasSid() is true and writeTo
     * emits it.
     */
    int bitField0_;
    public static final int USERNAME_FIELD_NUMBER = 1;
    /**
     * Starts as "" from initFields and holds a ByteString after parsing; getUsername and
     * getUsernameBytes flip it between the two forms.
     */
    Object username_;

    public boolean hasUsername() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * username_ holds either a String or a com.google.protobuf.ByteString. The converted String replaces
     * the stored value only when bs.isValidUtf8() holds; otherwise every call converts again.
     */
    public String getUsername() {
        Object ref = username_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // Bytes that are not valid UTF-8 still decode, with replacement characters. Keeping
            // them as bytes means writeTo sends back exactly what was received; a cached lossy
            // String would re-encode to different bytes.
            if (bs.isValidUtf8()) {
                username_ = s;
            }
            return s;
        }
    }

    /**
     * The reverse of getUsername: the String is swapped for the com.google.protobuf.ByteString form and
     * kept. writeTo and getSerializedSize then reuse that form. The has bit and the serialized
     * size do not change.
     */
    public com.google.protobuf.ByteString getUsernameBytes() {
        Object ref = username_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            // Storing the bytes spares writeTo and getSerializedSize a fresh encoding on each
            // call; a later getUsername decodes them and stores the String again.
            username_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int PASSWD_FIELD_NUMBER = 2;
    Object passwd_;

    public boolean hasPasswd() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public String getPasswd() {
        Object ref = passwd_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // Same rule as for username: only valid UTF-8 is cached as a String, so invalid bytes
            // are preserved for writeTo.
            if (bs.isValidUtf8()) {
                passwd_ = s;
            }
            return s;
        }
    }

    public com.google.protobuf.ByteString getPasswdBytes() {
        Object ref = passwd_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            // After writeTo or getSerializedSize runs, a set passwd_ holds this ByteString form.
            passwd_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int IM_TOKEN_FIELD_NUMBER = 3;
    com.google.protobuf.ByteString imToken_;

    public boolean hasImToken() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * imToken and deviceToken are kept only as com.google.protobuf.ByteString, with no String accessor or
     * conversion cache.
     */
    public com.google.protobuf.ByteString getImToken() {
        return imToken_;
    }

    public static final int SID_FIELD_NUMBER = 4;
    Object sid_;

    public boolean hasSid() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public String getSid() {
        Object ref = sid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                sid_ = s;
            }
            return s;
        }
    }

    /**
     * Called by writeTo and getSerializedSize, so after either has run, a set sid_ holds its
     * ByteString form.
     */
    public com.google.protobuf.ByteString getSidBytes() {
        Object ref = sid_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            sid_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int USS_FIELD_NUMBER = 5;
    Object uss_;

    public boolean hasUss() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public String getUss() {
        Object ref = uss_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                uss_ = s;
            }
            return s;
        }
    }

    public com.google.protobuf.ByteString getUssBytes() {
        Object ref = uss_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            uss_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int CLIENT_VERSION_FIELD_NUMBER = 6;
    Object clientVersion_;

    public boolean hasClientVersion() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public String getClientVersion() {
        Object ref = clientVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                clientVersion_ = s;
            }
            return s;
        }
    }

    public com.google.protobuf.ByteString getClientVersionBytes() {
        Object ref = clientVersion_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            clientVersion_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int DEVICE_TOKEN_FIELD_NUMBER = 7;
    com.google.protobuf.ByteString deviceToken_;

    public boolean hasDeviceToken() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    public com.google.protobuf.ByteString getDeviceToken() {
        return deviceToken_;
    }

    public static final int WX_OPENID_FIELD_NUMBER = 8;
    Object wxOpenid_;

    public boolean hasWxOpenid() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    public String getWxOpenid() {
        Object ref = wxOpenid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                wxOpenid_ = s;
            }
            return s;
        }
    }

    public com.google.protobuf.ByteString getWxOpenidBytes() {
        Object ref = wxOpenid_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            wxOpenid_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int WX_OPENID_SECRET_FIELD_NUMBER = 9;
    Object wxOpenidSecret_;

    public boolean hasWxOpenidSecret() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    public String getWxOpenidSecret() {
        Object ref = wxOpenidSecret_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                wxOpenidSecret_ = s;
            }
            return s;
        }
    }

    public com.google.protobuf.ByteString getWxOpenidSecretBytes() {
        Object ref = wxOpenidSecret_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            wxOpenidSecret_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int USER_TYPE_FIELD_NUMBER = 10;
    /**
     * Holds only numbers the enum defines; the parser routes any other number to unknownFields, so
     * this getter never reports an unknown value.
     */
    User$EConstPBUserTypes userType_;

    public boolean hasUserType() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    public User$EConstPBUserTypes getUserType() {
        return userType_;
    }

    /**
     * Unset string fields read as "", the two token fields as com.google.protobuf.ByteString.EMPTY, and
     * userType as PB_USER_TYPE_BUYERS.
     */
    private void initFields() {
        // Text fields default to the String form, so an unset field reads as "" with no decoding.
        username_ = "";
        passwd_ = "";
        imToken_ = com.google.protobuf.ByteString.EMPTY;
        sid_ = "";
        uss_ = "";
        clientVersion_ = "";
        deviceToken_ = com.google.protobuf.ByteString.EMPTY;
        wxOpenid_ = "";
        wxOpenidSecret_ = "";
        userType_ = User$EConstPBUserTypes.PB_USER_TYPE_BUYERS;
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized; isInitialized
     * caches its answer here.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No required fields are checked, so the first call stores 1 and every later call returns
        // true from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing the size first fills memoizedSerializedSize. Through the getXBytes calls, it
        // also leaves every set text field in ByteString form, so the writes below reuse those
        // bytes.
        getSerializedSize();
        // Each field is written only when its presence bit is set; a set empty string still costs
        // its one-byte tag plus a zero length, so 2 bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getUsernameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getPasswdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, imToken_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getSidBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getUssBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, getClientVersionBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeBytes(7, deviceToken_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeBytes(8, getWxOpenidBytes());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeBytes(9, getWxOpenidSecretBytes());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            // Written as tag 80 followed by the enum number as a varint.
            output.writeEnum(10, userType_.getNumber());
        }
        // Unknown bytes always go after all known fields, wherever they appeared in the input.
        output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;

    /**
     * -1 means not yet computed. The cached value stays valid because the accessors only swap a
     * field between String and com.google.protobuf.ByteString forms and never change a has bit.
     */
    public int getSerializedSize() {
        // Returns the cached value without rechecking fields, so the result reflects the fields as
        // they were at the first call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Each set bytes field costs its tag, a varint length and the data, so a username of
            // "bob" adds 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream
                    .computeBytesSize(1, getUsernameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getPasswdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, imToken_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getSidBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getUssBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeBytesSize(6, getClientVersionBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeBytesSize(7, deviceToken_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeBytesSize(8, getWxOpenidBytes());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeBytesSize(9, getWxOpenidSecretBytes());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            // The tag for field 10 fits in one byte, so an enum number from 0 to 127 adds 2 bytes
            // in total.
            size += CodedOutputStream
                    .computeEnumSize(10, userType_.getNumber());
        }
        // Counted at raw length, matching the writeRawBytes call at the end of writeTo.
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization writes whatever object the superclass returns here in place of this
        // one.
        return super.writeReplace();
    }

    public static User$CUserLoginReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Every parseFrom overload hands its input to PARSER; the overloads with a registry pass
        // extensionRegistry along.
        return PARSER.parseFrom(data);
    }

    public static User$CUserLoginReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static User$CUserLoginReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static User$CUserLoginReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static User$CUserLoginReq parseFrom(InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static User$CUserLoginReq parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static User$CUserLoginReq parseDelimitedFrom(InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads a varint length prefix and then exactly that many bytes as one message, so several
        // messages can share one stream; returns null if the stream is already at its end.
        return PARSER.parseDelimitedFrom(input);
    }

    public static User$CUserLoginReq parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static User$CUserLoginReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static User$CUserLoginReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static User$CUserLoginReqBuilder newBuilder() {
        // Each call yields a new builder that starts from default values.
        return User$CUserLoginReqBuilder.create();
    }

    public User$CUserLoginReqBuilder newBuilderForType() {
        return newBuilder();
    }

    public static User$CUserLoginReqBuilder newBuilder(User$CUserLoginReq prototype) {
        // The new builder starts with the prototype's set fields merged into the defaults.
        return newBuilder().mergeFrom(prototype);
    }

    public User$CUserLoginReqBuilder toBuilder() {
        // Gives a builder preloaded with this message's values, so a changed copy can be built
        // without touching this instance.
        return newBuilder(this);
    }

    static {
        // The default instance is built through the noInit constructor and then given defaults by
        // initFields. No parsing happens, so its unknownFields stays EMPTY and no presence bit is
        // set.
        defaultInstance = new User$CUserLoginReq(true);
        defaultInstance.initFields();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
