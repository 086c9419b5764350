/*
 * Defines an immutable protobuf-lite message that declares no fields of its own. Any fields found
 * while parsing are stored as raw unknown-field bytes and written back unchanged. The parse
 * constructor reached through PARSER and the static parse helpers reads the input, the builder
 * constructor takes a builder's state, and the static block sets up one shared empty default
 * instance. Per-instance caches hold the serialized size and the initialization result once first
 * computed, which is valid because nothing changes an instance after construction.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public  final class Follow$CFollowDeleteContactResp extends
		GeneratedMessageLite implements Follow$CFollowDeleteContactRespOrBuilder {
	
	/**
	 * Copies the builder's unknown fields, so round-tripping through a builder keeps the
	 * uninterpreted bytes.
	 */
	Follow$CFollowDeleteContactResp(
			com.google.protobuf.GeneratedMessageLite.Builder builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}
	/**
	 * This constructor is used only for the default instance, which gets ByteString.EMPTY as its unknown
	 * fields.
	 */
	Follow$CFollowDeleteContactResp(boolean noInit) {
		this.unknownFields = com.google.protobuf.ByteString.EMPTY;
	}

	/**
	 * Created once in the static block and returned by both getDefaultInstance and
	 * getDefaultInstanceForType.
	 */
	private static final Follow$CFollowDeleteContactResp defaultInstance;
	public static Follow$CFollowDeleteContactResp getDefaultInstance() {
		return defaultInstance;
	}

	public Follow$CFollowDeleteContactResp getDefaultInstanceForType() {
		return defaultInstance;
	}

	/**
	 * Every byte of every field seen while parsing, kept encoded; writeTo emits them and
	 * getSerializedSize measures them.
	 */
	final com.google.protobuf.ByteString unknownFields;

	/**
	 * Each tag read is handed to parseUnknownField, which copies it with its value into a byte
	 * buffer. The loop stops at tag 0, which readTag returns at end of input, or when
	 * parseUnknownField returns false.
	 */
	Follow$CFollowDeleteContactResp(
			com.google.protobuf.CodedInputStream input,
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
				}
			}
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// Gives the exception the partly read message, so the caller can recover whatever was
			// parsed.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			// Converts any other I/O error into the protobuf exception type, with the same
			// unfinished message attached.
			throw new com.google.protobuf.InvalidProtocolBufferException(
					e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs whether parsing succeeded or threw, so unknownFields is never left unassigned.
			// A flush failure is dropped so the buffer contents still become unknownFields.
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
	 * Shared parser used by all the static parseFrom and parseDelimitedFrom overloads.
	 */
	public static com.google.protobuf.Parser<Follow$CFollowDeleteContactResp> PARSER = new Follow$CFollowDeleteContactRespParser();

	@java.lang.Override
	public com.google.protobuf.Parser<Follow$CFollowDeleteContactResp> getParserForType() {
		return PARSER;
	}

	private void initFields() {
	}

	/**
	 * -1 means unchecked and 1 means initialized; nothing here ever stores 0.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * No field is required, so the first call caches 1 and every call returns true.
	 */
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
	 * Fills the size cache first, discarding its result, then writes only the stored unknown
	 * bytes. An input of 7 unrecognized bytes is written back as those same 7 bytes.
	 */
	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		getSerializedSize();
		output.writeRawBytes(unknownFields);
	}

	/**
	 * -1 means the size has not been computed yet; any real size is 0 or more.
	 */
	private int memoizedSerializedSize = -1;

	/**
	 * The size equals the stored unknown-field byte count. It is computed on the first call and
	 * returned from the cache afterwards; the default instance gives 0.
	 */
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		size += unknownFields.size();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@java.lang.Override
	protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static Follow$CFollowDeleteContactResp parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(
			java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactResp parseDelimitedFrom(
			java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static Follow$CFollowDeleteContactResp parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactRespBuilder newBuilder() {
		return Follow$CFollowDeleteContactRespBuilder.create();
	}

	public Follow$CFollowDeleteContactRespBuilder newBuilderForType() {
		return newBuilder();
	}

	public static Follow$CFollowDeleteContactRespBuilder newBuilder(
			Follow$CFollowDeleteContactResp prototype) {
		// Builds an empty builder and merges the prototype, which is how toBuilder produces an
		// editable copy.
		return newBuilder().mergeFrom(prototype);
	}

	public Follow$CFollowDeleteContactRespBuilder toBuilder() {
		return newBuilder(this);
	}

	static {
		// Made with the noInit constructor, so the shared instance has empty unknown fields and
		// serializes to nothing.
		defaultInstance = new Follow$CFollowDeleteContactResp(
				true);
		defaultInstance.initFields();
		if (Boolean.FALSE)
			System.out.println(Hack.class);
	}
}
