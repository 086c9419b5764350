/*
 * Holds one immutable message with a text sid in field 1 and an unsigned 32-bit user type in field
 * 2, and converts it to and from the protobuf wire format. Bytes enter through PARSER, which the
 * static parse methods use, and reach the stream constructor. It fills sid_ and userType_, sets a
 * presence bit for each field it sees and saves unmatched tags as raw bytes. getSerializedSize and
 * writeTo read the same bits and emit sid first, then the user type, then the saved unknown bytes.
 * sid_ switches between a String and a ByteString as getSid and getSidBytes are called.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

public final class User$CUserExchangeUIDReq extends
            GeneratedMessageLite
            implements User$CUserExchangeUIDReqOrBuilder {
        public static final int SID_FIELD_NUMBER = 1;
        public static final int USER_TYPE_FIELD_NUMBER = 2;
        /**
         * Not final; every static parse method and getParserForType reads this one field.
         */
        public static com.google.protobuf.Parser<User$CUserExchangeUIDReq> PARSER =
                new User$CUserExchangeUIDReqParser();
        private static final long serialVersionUID = 0L;
        private static final User$CUserExchangeUIDReq defaultInstance;

        static {
            // Built through the no-init constructor and then given defaults: sid "", user type 0,
            // no presence bits.
            defaultInstance = new User$CUserExchangeUIDReq(true);
            defaultInstance.initFields();
            // Boolean.FALSE unboxes to false, so this line never executes; it only makes the class
            // refer to Hack.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // Use User$CUserExchangeUIDReq.newBuilder() to construct.
        User$CUserExchangeUIDReq(GeneratedMessageLite.Builder builder) {
            super(builder);
            // Carries the builder's unknown-field bytes into the built message.
            unknownFields = builder.getUnknownFields();
        }

        User$CUserExchangeUIDReq(boolean noInit) {
            // sid_ stays null until initFields runs, so this instance must not be read before the
            // static block has finished.
            unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        public static User$CUserExchangeUIDReq getDefaultInstance() {
            return defaultInstance;
        }

        User$CUserExchangeUIDReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults come first, so a stream without field 1 still leaves sid as "" rather than
            // null.
            initFields();
            com.google.protobuf.ByteString.Output unknownFields =
                    com.google.protobuf.ByteString.newOutput();
            CodedOutputStream unknownFieldsOutput =
                    CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    // A tag of 0 means the input is exhausted. Other tags are field number << 3 |
                    // wire type.
                    int tag = input.readTag();
                    // Cases match the whole tag, wire type included. If field 1 arrives as a
                    // varint (tag 8), it falls to default and is kept as unknown, and hasSid stays
                    // false.
                    switch (tag) {
                        default: {
                            // Unmatched tags are copied to unknownFieldsOutput. A false result
                            // (end-group tag) stops the loop.
                            if (!parseUnknownField(input, unknownFieldsOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 0: {
                            done = true;
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The bytes stay raw
                        // until getSid decodes them, so the parse does not check UTF-8.
                        case 10: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            sid_ = bs;
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0 (2 << 3 | 0). The varint is read as
                        // uint32 into an int, so values above 2147483647 show as negative.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            userType_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The exception carries this partly parsed message, so fields read before the
                // failure can still be retrieved.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException e) {
                } finally {
                    // Assigned on every exit, even when flush throws, because unknownFields is
                    // final and must be set.
                    this.unknownFields = unknownFields.toByteString();
                }
                // Runs on success and on both exception paths, after the unknown bytes have been
                // captured.
                makeExtensionsImmutable();
            }
        }

        @Override
        public User$CUserExchangeUIDReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public com.google.protobuf.Parser<User$CUserExchangeUIDReq> getParserForType() {
            return PARSER;
        }

        public boolean hasSid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * An absent sid returns "", not null. hasSid is what tells an empty sid apart from a
         * missing one.
         */
        public String getSid() {
            Object ref = sid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String is cached only when bs.isValidUtf8() holds. Otherwise the bytes stay
                // and each getSid call decodes them again.
                if (bs.isValidUtf8()) {
                    sid_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getSidBytes() {
            // A String is encoded to UTF-8 once and replaced by the bytes. For example, "abc"
            // becomes 3 bytes, which later serializing calls reuse.
            Object ref = sid_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                sid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasUserType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Returns 0 when hasUserType is false, the same as an explicit 0.
         */
        public int getUserType() {
            return userType_;
        }

        private void initFields() {
            sid_ = "";
            userType_ = 0;
        }

        @Override
        public final boolean isInitialized() {
            // Only 1 is ever stored in the memo here, and there are no required fields, so the
            // result is true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != 1) {
                if (isInitialized == 0) return false;
                memoizedIsInitialized = 1;
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called to fill memoizedSerializedSize before the fields are written; its return
            // value is ignored.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getSidBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, userType_);
            }
            output.writeRawBytes(unknownFields);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Example: sid "abc" with user type 1 gives 1 tag byte plus 1 length byte plus 3 bytes
            // = 5, and 1 tag byte plus 1 varint byte = 2, so 7 before the unknown bytes.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getSidBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, userType_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Java serialization hook; it returns the superclass's replacement object unchanged.
            return super.writeReplace();
        }

        public static User$CUserExchangeUIDReq parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static User$CUserExchangeUIDReq parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static User$CUserExchangeUIDReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static User$CUserExchangeUIDReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static User$CUserExchangeUIDReq parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static User$CUserExchangeUIDReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static User$CUserExchangeUIDReq parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            // Expects a varint byte count before the message body, so several messages can be read
            // one after another from the same stream.
            return PARSER.parseDelimitedFrom(input);
        }

        public static User$CUserExchangeUIDReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static User$CUserExchangeUIDReq parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static User$CUserExchangeUIDReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static User$CUserExchangeUIDReqBuilder newBuilder() {
            return User$CUserExchangeUIDReqBuilder.create();
        }

        @Override
        public User$CUserExchangeUIDReqBuilder newBuilderForType() {
            return newBuilder();
        }

        public static User$CUserExchangeUIDReqBuilder newBuilder(User$CUserExchangeUIDReq prototype) {
            // A fresh builder takes the prototype's values through mergeFrom.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public User$CUserExchangeUIDReqBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Although these fields are declared last, they are set up before any constructor body
         * runs, because Java runs instance field initializers right after the superclass
         * constructor.
         */
        final com.google.protobuf.ByteString unknownFields;
        /**
         * Bit 0x1 marks sid as present and bit 0x2 marks user type as present.
         */
        int bitField0_;
        Object sid_;
        int userType_;
        private byte memoizedIsInitialized = -1;
        /**
         * -1 until getSerializedSize first runs; it is never reset after that.
         */
        private int memoizedSerializedSize = -1;
    }
