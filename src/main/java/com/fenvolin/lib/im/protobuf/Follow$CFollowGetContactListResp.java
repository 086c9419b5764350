/*
 * Defines an immutable protobuf-lite message that carries one repeated field, number 1, of
 * contact-info submessages. The stream constructor adds each field-1 entry to a list it creates on
 * first use and keeps every other field as raw unknown bytes. Its finally block makes the list
 * unmodifiable and records the unknown bytes even when reading fails, so the partial message
 * attached to the exception stays consistent. getSerializedSize caches the encoded length, and
 * writeTo fills that cache before writing the contacts and then the unknown bytes. Static parse
 * helpers delegate to PARSER, and builders come from a separate builder class.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.qualator.hack.Hack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Follow$CFollowGetContactListResp extends
        GeneratedMessageLite implements
        Follow$CFollowGetContactListRespOrBuilder {
    // Use Follow$CFollowGetContactListResp.newBuilder() to construct.
    Follow$CFollowGetContactListResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // The builder's unknown fields are carried into the message, so they are written back on
        // serialization.
        this.unknownFields = builder.getUnknownFields();
    }

    Follow$CFollowGetContactListResp(boolean noInit) {
        // contacts_ remains null after this constructor, and initFields must be called before the
        // instance is used.
        this.unknownFields = ByteString.EMPTY;
    }

    private static final Follow$CFollowGetContactListResp defaultInstance;

    public static Follow$CFollowGetContactListResp getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public Follow$CFollowGetContactListResp getDefaultInstanceForType() {
        return defaultInstance;
    }

    final ByteString unknownFields;

    Follow$CFollowGetContactListResp(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Sets contacts_ to the shared empty list, so a stream with no field-1 entries never
        // leaves it null.
        initFields();
        // Bit 0 tracks whether a mutable ArrayList has replaced the immutable empty list, because
        // the empty list rejects add.
        int mutable_bitField0_ = 0;
        com.google.protobuf.ByteString.Output unknownFieldsCodedOutput = ByteString
                .newOutput();
        CodedOutputStream unknownFieldsOutput = CodedOutputStream
                .newInstance(unknownFieldsCodedOutput);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Copies the field into unknownFieldsOutput. A false return, caused by an
                        // end-group tag, ends the loop.
                        if (!parseUnknownField(input, unknownFieldsOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited). Each occurrence
                    // appends one contact in stream order, and duplicates are kept.
                    case 10: {
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            contacts_ = new ArrayList<Follow$CContactInfo>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        contacts_
                                .add(input
                                        .readMessage(
                                                Follow$CContactInfo.PARSER,
                                                extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly parsed message to the exception, so callers can read the
            // contacts already decoded.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The list is wrapped only when it was created during this parse, since the shared
            // empty list is already unmodifiable.
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                contacts_ = Collections.unmodifiableList(contacts_);
            }
            try {
                // Flushing ensures every buffered unknown byte reaches the ByteString output
                // before it is converted.
                unknownFieldsOutput.flush();
            } catch (java.io.IOException e) {
            } finally {
                // The assignment is in a finally block so the final field is assigned even when
                // the flush throws.
                this.unknownFields = unknownFieldsCodedOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    public static com.google.protobuf.Parser<Follow$CFollowGetContactListResp> PARSER = new Follow$CFollowGetContactListRespParser();

    @Override
    public com.google.protobuf.Parser<Follow$CFollowGetContactListResp> getParserForType() {
        return PARSER;
    }

    /**
     * This number matches tag 10 in the parser and the number used when writing and sizing the
     * contacts.
     */
    public static final int CONTACTS_FIELD_NUMBER = 1;
    List<Follow$CContactInfo> contacts_;

    /**
     * The backing list is returned without copying. After a stream parse it is unmodifiable, so
     * any change throws UnsupportedOperationException.
     */
    public List<Follow$CContactInfo> getContactsList() {
        return contacts_;
    }

    /**
     * Returns the same list through the OrBuilder element type.
     */
    public List<? extends Follow$CContactInfoOrBuilder> getContactsOrBuilderList() {
        return contacts_;
    }

    public int getContactsCount() {
        return contacts_.size();
    }

    /**
     * Throws IndexOutOfBoundsException when index is negative or not less than getContactsCount().
     */
    public Follow$CContactInfo getContacts(int index) {
        return contacts_.get(index);
    }

    public Follow$CContactInfoOrBuilder getContactsOrBuilder(
            int index) {
        return contacts_.get(index);
    }

    private void initFields() {
        contacts_ = Collections.emptyList();
    }

    /**
     * -1 means not yet checked, and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // There are no required fields, so this always caches and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called so the size cache is filled before writing begins.
        getSerializedSize();
        for (int i = 0; i < contacts_.size(); i++) {
            output.writeMessage(1, contacts_.get(i));
        }
        // Unknown fields are written after the contacts, byte for byte as they were read.
        output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means not yet computed. The cached value assumes contacts_ and unknownFields do not
     * change after the first call.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        for (int i = 0; i < contacts_.size(); i++) {
            // Each contact adds a tag byte, a length varint and its body. For example, two
            // contacts of 10 bytes each give 2 × (1 + 1 + 10) = 24 bytes.
            size += CodedOutputStream.computeMessageSize(1, contacts_.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization is delegated to the library's replacement object, which carries the
        // encoded bytes.
        return super.writeReplace();
    }

    public static Follow$CFollowGetContactListResp parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowGetContactListResp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowGetContactListResp parseFrom(
            byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Follow$CFollowGetContactListResp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CFollowGetContactListResp parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFollowGetContactListResp parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then parses exactly that many bytes as one message.
     */
    public static Follow$CFollowGetContactListResp parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Follow$CFollowGetContactListResp parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Follow$CFollowGetContactListResp parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static Follow$CFollowGetContactListResp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Follow$CFollowGetContactListRespBuilder newBuilder() {
        return Follow$CFollowGetContactListRespBuilder.create();
    }

    @Override
    public Follow$CFollowGetContactListRespBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Follow$CFollowGetContactListRespBuilder newBuilder(
            Follow$CFollowGetContactListResp prototype) {
        // Starts an empty builder and merges the prototype's contacts and unknown fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Follow$CFollowGetContactListRespBuilder toBuilder() {
        return newBuilder(this);
    }

    static {
        // The default instance has an empty contacts list only because initFields runs on the next
        // line.
        defaultInstance = new Follow$CFollowGetContactListResp(true);
        defaultInstance.initFields();
        // Never true; only references Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
