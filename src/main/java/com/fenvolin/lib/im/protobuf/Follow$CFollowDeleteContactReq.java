/*
 * Defines an immutable protobuf-lite message with one optional unsigned 64-bit field, uid (number
 * 1), and keeps any unrecognized fields as raw bytes. The parse constructor decodes the wire
 * format and records in bitField0_ whether uid appeared. writeTo and getSerializedSize test the
 * same bit, so an absent uid is neither written nor counted. PARSER and the static helpers feed
 * the parse constructor, and the static block builds a shared default with uid 0 and no presence
 * bit. Size and initialization status are cached on first call.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public  final class Follow$CFollowDeleteContactReq extends
		GeneratedMessageLite implements Follow$CFollowDeleteContactReqOrBuilder {
	/**
	 * Presence bits: bit 0x1 means uid was read. This lets an explicit uid of 0 be told apart from
	 * a missing one.
	 */
	int bitField0_;
	public static final int UID_FIELD_NUMBER = 1;
	/**
	 * Holds an unsigned value in a signed long, so values above Long.MAX_VALUE read back as
	 * negative numbers.
	 */
	long uid_;

	/**
	 * True only when bit 0x1 is set. getUid returns 0 for both an absent and a zero uid, so
	 * callers need this check to tell them apart.
	 */
	public boolean hasUid() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	public long getUid() {
		return uid_;
	}

	/**
	 * Resets uid to 0 before parsing and for the default instance, so an absent field reads as 0.
	 */
	private void initFields() {
		uid_ = 0L;
	}

	Follow$CFollowDeleteContactReq(
			com.google.protobuf.GeneratedMessageLite.Builder builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}
	/**
	 * Used by the static block to build the default instance, with empty unknown fields and no
	 * presence bits set.
	 */
	Follow$CFollowDeleteContactReq(boolean noInit) {
		this.unknownFields = com.google.protobuf.ByteString.EMPTY;
	}

	private static final Follow$CFollowDeleteContactReq defaultInstance;
	public static Follow$CFollowDeleteContactReq getDefaultInstance() {
		return defaultInstance;
	}

	public Follow$CFollowDeleteContactReq getDefaultInstanceForType() {
		return defaultInstance;
	}

	/**
	 * Encoded bytes of unrecognized fields, written after uid by writeTo and counted by
	 * getSerializedSize.
	 */
	final com.google.protobuf.ByteString unknownFields;

	/**
	 * Loops over tags until readTag returns 0 at end of input, or parseUnknownField returns false.
	 * Tags other than 8 are copied into a buffer that becomes unknownFields.
	 */
	Follow$CFollowDeleteContactReq(com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		initFields();
		com.google.protobuf.ByteString.Output unknownFields = com.google.protobuf.ByteString
				.newOutput();
		com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput = com.google.protobuf.CodedOutputStream
				.newInstance(unknownFields);
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				default: {
					if (!parseUnknownField(input, unknownFieldsCodedOutput,
							extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				// Tag 8 is field 1 with varint wire type, since (1 << 3) | 0 = 8. If field 1
				// appears more than once, each read overwrites uid_, so the last value wins.
				case 8: {
					bitField0_ |= 0x00000001;
					uid_ = input.readUInt64();
					break;
				}
				}
			}
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// Attaches the partly parsed message, including any uid already read, to the error for
			// the caller.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			// Other I/O errors are wrapped, so callers only ever see
			// InvalidProtocolBufferException from parsing.
			throw new com.google.protobuf.InvalidProtocolBufferException(
					e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on both success and failure, so unknownFields is always assigned. A flush error
			// is ignored so that the assignment is not skipped.
			try {
				unknownFieldsCodedOutput.flush();
			} catch (java.io.IOException e) {
			} finally {
				this.unknownFields = unknownFields.toByteString();
			}
			makeExtensionsImmutable();
		}
	}

	/**
	 * Single parser instance that every static parse helper delegates to.
	 */
	public static com.google.protobuf.Parser<Follow$CFollowDeleteContactReq> PARSER = new Follow$CFollowDeleteContactReqParser();

	@java.lang.Override
	public com.google.protobuf.Parser<Follow$CFollowDeleteContactReq> getParserForType() {
		return PARSER;
	}

	/**
	 * -1 means not yet checked and 1 means initialized. Since uid is optional, the check always
	 * ends at 1.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Calls getSerializedSize first to fill the size cache, then writes uid only if its bit is
	 * set, and appends the raw unknown fields last.
	 */
	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeUInt64(1, uid_);
		}
		output.writeRawBytes(unknownFields);
	}

	/**
	 * -1 marks the size as uncomputed; the message is immutable, so a computed value never goes
	 * stale.
	 */
	private int memoizedSerializedSize = -1;

	/**
	 * Example: uid 1 costs one tag byte plus one varint byte, 2 in all, and uid 300 needs a
	 * two-byte varint, giving 3. A uid above Long.MAX_VALUE is negative as a long and takes 10
	 * varint bytes, giving 11. Unknown bytes are added on top.
	 */
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += com.google.protobuf.CodedOutputStream
					.computeUInt64Size(1, uid_);
		}
		size += unknownFields.size();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@java.lang.Override
	protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static Follow$CFollowDeleteContactReq parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Follow$CFollowDeleteContactReq parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactReq parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Follow$CFollowDeleteContactReq parseFrom(byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactReq parseFrom(
			java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Follow$CFollowDeleteContactReq parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactReq parseDelimitedFrom(
			java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static Follow$CFollowDeleteContactReq parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactReq parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Follow$CFollowDeleteContactReq parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactReqBuilder newBuilder() {
		return Follow$CFollowDeleteContactReqBuilder.create();
	}

	public Follow$CFollowDeleteContactReqBuilder newBuilderForType() {
		return newBuilder();
	}

	public static Follow$CFollowDeleteContactReqBuilder newBuilder(
			Follow$CFollowDeleteContactReq prototype) {
		// Merges the prototype into a fresh builder, so toBuilder returns an editable copy that
		// carries uid and its presence bit.
		return newBuilder().mergeFrom(prototype);
	}

	public Follow$CFollowDeleteContactReqBuilder toBuilder() {
		return newBuilder(this);
	}

	static {
		// The default instance has uid 0 and no presence bit, so it serializes to 0 bytes.
		defaultInstance = new Follow$CFollowDeleteContactReq(
				true);
		defaultInstance.initFields();
		if (Boolean.FALSE)
			System.out.println(Hack.class);
	}
}
