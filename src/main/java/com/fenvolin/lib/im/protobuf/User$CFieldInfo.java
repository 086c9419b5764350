/*
 * Holds one immutable message with an unsigned 32-bit number in field 1 and a text value in field
 * 2, and converts it to and from the protobuf wire format. The static parse methods go through
 * PARSER to the stream constructor. That constructor fills field_ and value_, sets one bitField0_
 * bit for each field it meets, and keeps unrecognized tags as raw bytes. The has methods, writeTo
 * and getSerializedSize all read those bits, so only fields that were present are emitted,
 * followed by the kept unknown bytes. value_ switches between a String and a UTF-8 ByteString as
 * the two value getters are called, so each form is produced lazily.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

public final class User$CFieldInfo extends
            GeneratedMessageLite
            implements User$CFieldInfoOrBuilder {
        public static final int FIELD_FIELD_NUMBER = 1;
        public static final int VALUE_FIELD_NUMBER = 2;
        /**
         * This one parser serves the static parseFrom and parseDelimitedFrom methods and
         * getParserForType. It is not final, so assigning it changes all of them at once.
         */
        public static com.google.protobuf.Parser<User$CFieldInfo> PARSER =
                new User$CFieldInfoParser();
        private static final long serialVersionUID = 0L;
        /**
         * The default message has no presence bits set, field 0 and an empty value; the static
         * block below builds it once.
         */
        private static final User$CFieldInfo defaultInstance;

        static {
            defaultInstance = new User$CFieldInfo(true);
            defaultInstance.initFields();
            // Boolean.FALSE unboxes to false, so the print never runs; the block only makes the
            // class refer to Hack.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Bytes of tags this class does not match; writeTo appends them unchanged, so they survive
         * a parse followed by a re-write.
         */
        final com.google.protobuf.ByteString unknownFields;
        /**
         * Presence bits: 0x1 means field 1 was present and 0x2 means field 2 was present. The
         * default values 0 and "" alone cannot show presence.
         */
        int bitField0_;
        int field_;
        /**
         * Holds either a String or a ByteString. getValue and getValueBytes each store the form
         * they return.
         */
        Object value_;
        // use User$CFieldInfo.newBuilder() to construct.
        User$CFieldInfo(
                GeneratedMessageLite.Builder builder) {
            // Keeps the builder's unknown-field bytes in the new message.
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        User$CFieldInfo(boolean noInit) {
            // The static block uses this for the default instance. Fields keep Java zero values,
            // with value_ null, until initFields runs.
            unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        public static User$CFieldInfo getDefaultInstance() {
            return defaultInstance;
        }

        User$CFieldInfo(CodedInputStream input,
                                       ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are set before reading, so fields missing from the stream read back as 0
            // and "".
            initFields();
            com.google.protobuf.ByteString.Output unknownFields = com.google.protobuf.ByteString.newOutput();
            CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input. Any other tag packs the field number
                    // and wire type as number << 3 | type.
                    int tag = input.readTag();
                    switch (tag) {
                        default: {
                            // An unmatched tag is copied into unknownFieldsOutput.
                            // parseUnknownField returns false on an end-group tag, which also ends
                            // this message.
                            if (!parseUnknownField(input, unknownFieldsOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                        break;

                        case 0: {
                            done = true;
                        }
                        break;

                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint. A uint32 above
                        // 2147483647 is stored in the Java int as a negative number.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            field_ = input.readUInt32();
                        }
                        break;

                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), length-delimited. The
                        // raw bytes are kept and decoded only in getValue, so invalid UTF-8 does
                        // not fail the parse.
                        case 18: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            value_ = bs;
                        }
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partly filled message lets a caller recover the fields read
                // before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException e) {

                } finally {
                    // This runs even when flush throws, so the final field unknownFields is
                    // assigned on every path, including failed parses.
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public User$CFieldInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<User$CFieldInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasField() {
            // getField still returns 0 when this is false, so check presence here to tell a
            // missing field from a zero.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getField() {
            return field_;
        }

        public boolean hasValue() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Returns the stored String, or decodes the stored ByteString as UTF-8. An absent value
         * gives "" from initFields.
         */
        public String getValue() {
            Object ref = value_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String replaces the bytes only when bs.isValidUtf8() is true. Otherwise every
                // call decodes again.
                if (bs.isValidUtf8()) {
                    value_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getValueBytes() {
            // Encodes a String to UTF-8 once and stores the result in its place, so repeated
            // serialization does not encode again. For example, "ab" becomes the two bytes 0x61
            // 0x62.
            Object ref = value_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                value_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Sets default values only; presence bits stay clear.
         */
        private void initFields() {
            field_ = 0;
            value_ = "";
        }

        /**
         * -1 means not yet checked and 1 means initialized. No code here stores 0, so
         * isInitialized returns true.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != 1) {
                if (isInitialized == 0) return false;

                memoizedIsInitialized = 1;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills memoizedSerializedSize first; the returned value is not used here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, field_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getValueBytes());
            }
            // Unknown fields go last, in the byte order in which they were read.
            output.writeRawBytes(unknownFields);
        }

        /**
         * -1 means not computed yet. The memo is never reset, so every later call returns the
         * first computed size.
         */
        private int memoizedSerializedSize = -1;

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Example: with field 300 and value "ab", the uint32 entry is 1 tag byte plus 2 varint
            // bytes, which is 3. The bytes entry is 1 tag byte plus 1 length byte plus 2 data
            // bytes, which is 4. That gives 7 plus the unknown bytes.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, field_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getValueBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static User$CFieldInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static User$CFieldInfo parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static User$CFieldInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static User$CFieldInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static User$CFieldInfo parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static User$CFieldInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static User$CFieldInfo parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            // Reads a varint length prefix, then exactly that many bytes as one message, so
            // several messages can follow each other in one stream.
            return PARSER.parseDelimitedFrom(input);
        }

        public static User$CFieldInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static User$CFieldInfo parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static User$CFieldInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static User$CFieldInfoBuilder newBuilder() {
            return User$CFieldInfoBuilder.create();
        }

        @Override
        public User$CFieldInfoBuilder newBuilderForType() {
            return newBuilder();
        }

        public static User$CFieldInfoBuilder newBuilder(User$CFieldInfo prototype) {
            // Copies the prototype's state into a fresh builder through mergeFrom.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public User$CFieldInfoBuilder toBuilder() {
            return newBuilder(this);
        }
    }
