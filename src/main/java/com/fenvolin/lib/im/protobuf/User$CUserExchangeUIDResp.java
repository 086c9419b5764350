/*
 * Holds one immutable message with an optional unsigned 64-bit uid in field 1, and converts it to
 * and from the protobuf wire format. The static parse methods go through PARSER to the stream
 * constructor. That constructor reads tag 8 into uid_, sets presence bit 0x1 and keeps any other
 * tag as raw unknown bytes. getSerializedSize computes and caches the byte count, and writeTo
 * emits the uid only when its bit is set, followed by the unknown bytes.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.qualator.hack.Hack;

import java.io.IOException;

public final class User$CUserExchangeUIDResp extends
            GeneratedMessageLite
            implements User$CUserExchangeUIDRespOrBuilder {

        public static final int UID_FIELD_NUMBER = 1;
        /**
         * Shared by every static parse method and by getParserForType; the field is not final.
         */
        public static com.google.protobuf.Parser<User$CUserExchangeUIDResp> PARSER =
                new User$CUserExchangeUIDRespParser();
        private static final long serialVersionUID = 0L;
        // Use User$CUserExchangeUIDResp.newBuilder() to construct.
        User$CUserExchangeUIDResp(GeneratedMessageLite.Builder builder) {
            super(builder);
            // The built message keeps the builder's unknown-field bytes.
            unknownFields = builder.getUnknownFields();
        }

        User$CUserExchangeUIDResp(boolean noInit) {
            // uid_ is already 0 as a Java default, and initFields later sets the same value.
            unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        public static User$CUserExchangeUIDResp getDefaultInstance() {
            return defaultInstance;
        }

        User$CUserExchangeUIDResp(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Gives uid_ its default before reading, so a stream without tag 8 yields 0.
            initFields();
            com.google.protobuf.ByteString.Output unknownFields =
                    com.google.protobuf.ByteString.newOutput();
            CodedOutputStream unknownFieldsOutput =
                    CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    // readTag gives 0 when no bytes remain. Other values are field number << 3 |
                    // wire type.
                    int tag = input.readTag();
                    switch (tag) {
                        default: {
                            // Tags are matched exactly. A uid sent as fixed64 (tag 9) is kept as
                            // unknown bytes, and hasUid stays false.
                            if (!parseUnknownField(input, unknownFieldsOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 0: {
                            done = true;
                            break;
                        }
                        // Tag 8 is field 1 as a varint. readUInt64 fills a signed long, so uids at
                        // or above 2^63 read as negative, yet writeUInt64 writes the same 64 bits
                        // back.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            uid_ = input.readUInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly parsed message rides on the exception for callers that want the
                // fields read so far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException e) {
                } finally {
                    // Always runs, so the final unknownFields field is set even if flush failed or
                    // parsing threw.
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public User$CUserExchangeUIDResp getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public com.google.protobuf.Parser<User$CUserExchangeUIDResp> getParserForType() {
            return PARSER;
        }

        public boolean hasUid() {
            // getUid returns 0 both for a missing uid and for a uid sent as 0; this bit is the
            // only way to tell them apart.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getUid() {
            return uid_;
        }

        private void initFields() {
            uid_ = 0L;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != 1) {
                // No code here stores 0 in the memo, so this returns true.
                if (isInitialized == 0) return false;
                memoizedIsInitialized = 1;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size memo before writing; its return value is discarded.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, uid_);
            }
            output.writeRawBytes(unknownFields);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Example: uid 150 needs 2 varint bytes, so 3 with the tag. A negative long such as -1
            // takes the full 10 bytes, so 11.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt64Size(1, uid_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Java serialization hook; it passes through the superclass's replacement object.
            return super.writeReplace();
        }

        public static User$CUserExchangeUIDResp parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static User$CUserExchangeUIDResp parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static User$CUserExchangeUIDResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static User$CUserExchangeUIDResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static User$CUserExchangeUIDResp parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static User$CUserExchangeUIDResp parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static User$CUserExchangeUIDResp parseDelimitedFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            // Reads a varint length prefix and then a message of exactly that many bytes.
            return PARSER.parseDelimitedFrom(input);
        }

        public static User$CUserExchangeUIDResp parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static User$CUserExchangeUIDResp parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static User$CUserExchangeUIDResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static User$CUserExchangeUIDRespBuilder newBuilder() {
            return User$CUserExchangeUIDRespBuilder.create();
        }

        @Override
        public User$CUserExchangeUIDRespBuilder newBuilderForType() {
            return newBuilder();
        }

        public static User$CUserExchangeUIDRespBuilder newBuilder(User$CUserExchangeUIDResp prototype) {
            // Starts from an empty builder and merges the prototype's values into it.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public User$CUserExchangeUIDRespBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Declared after PARSER. Static initializers run in text order, so PARSER is already
         * assigned when the block below builds this instance.
         */
        private static final User$CUserExchangeUIDResp defaultInstance;

        static {
            defaultInstance = new User$CUserExchangeUIDResp(true);
            defaultInstance.initFields();
            // Boolean.FALSE unboxes to false, so this print never executes; the block only refers
            // to Hack.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Bytes of unmatched tags, appended after the uid by writeTo so that re-serializing keeps
         * them.
         */
        final com.google.protobuf.ByteString unknownFields;
        int bitField0_;
        long uid_;
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means the size has not been computed; after the first computation it is reused and
         * never cleared.
         */
        private int memoizedSerializedSize = -1;

    }
