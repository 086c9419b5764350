/*
 * Defines an immutable protobuf-lite message with no declared fields: parsing keeps every field it
 * meets as raw unknown-field bytes, and writing emits those bytes back unchanged. Instances come
 * from the parse constructor, which PARSER and the static parseFrom helpers drive, or from the
 * builder constructor. The static block makes one shared empty default instance. Serialized size
 * and initialization status are cached per instance on first call, which stays correct because the
 * message never changes after construction.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public  final class Follow$CFollowDeleteBlockResp extends
		GeneratedMessageLite implements Follow$CFollowDeleteBlockRespOrBuilder {
	
	/**
	 * Takes the builder's unknown fields, so a message rebuilt from a parsed one keeps the bytes
	 * it could not interpret.
	 */
	Follow$CFollowDeleteBlockResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}
	/**
	 * Only the static block uses this constructor. It builds the shared default instance with ByteString.EMPTY
	 * as its unknown fields.
	 */
	Follow$CFollowDeleteBlockResp(boolean noInit) {
		this.unknownFields = com.google.protobuf.ByteString.EMPTY;
	}

	/**
	 * Shared empty instance, assigned once in the static block; both default-instance getters
	 * return this same object.
	 */
	private static final Follow$CFollowDeleteBlockResp defaultInstance;
	public static Follow$CFollowDeleteBlockResp getDefaultInstance() {
		return defaultInstance;
	}

	public Follow$CFollowDeleteBlockResp getDefaultInstanceForType() {
		return defaultInstance;
	}

	/**
	 * Raw encoded bytes of every field read while parsing; writeTo copies them out verbatim and
	 * getSerializedSize counts them.
	 */
	final com.google.protobuf.ByteString unknownFields;

	/**
	 * Reads tags until the stream ends, which readTag reports as 0, or until parseUnknownField
	 * returns false. Each other tag is re-encoded with its value into a buffer that becomes
	 * unknownFields.
	 */
	Follow$CFollowDeleteBlockResp(com.google.protobuf.CodedInputStream input,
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
			// Attaches the partly parsed message to the error, so a caller can see what was read
			// before the failure.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			// Other I/O errors are wrapped in the protobuf exception type, so every parse failure
			// reaches callers as InvalidProtocolBufferException.
			throw new com.google.protobuf.InvalidProtocolBufferException(
					e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// This finally runs on success and on failure, so unknownFields is always assigned,
			// even for a message attached to an exception. A flush error is swallowed so that the
			// assignment still happens.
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
	 * All static parseFrom and parseDelimitedFrom helpers delegate to this one parser instance.
	 */
	public static com.google.protobuf.Parser<Follow$CFollowDeleteBlockResp> PARSER = new Follow$CFollowDeleteBlockRespParser();

	@java.lang.Override
	public com.google.protobuf.Parser<Follow$CFollowDeleteBlockResp> getParserForType() {
		return PARSER;
	}

	private void initFields() {
	}

	/**
	 * Cache for isInitialized: -1 means not yet checked and 1 means initialized.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * With no required fields to check, the first call stores 1 and returns true, and later calls
	 * return the cached answer.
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
	 * The size is computed first so that its cache is filled; the result is unused here. A message
	 * parsed from 5 unrecognized bytes writes the same 5 bytes.
	 */
	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		getSerializedSize();
		output.writeRawBytes(unknownFields);
	}

	/**
	 * -1 marks the size as not yet computed, because every real size is at least 0.
	 */
	private int memoizedSerializedSize = -1;

	/**
	 * The size is just the unknown-field byte count. For example, 5 stored bytes give 5, computed
	 * once and then served from the cache.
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

	public static Follow$CFollowDeleteBlockResp parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(
			java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteBlockResp parseDelimitedFrom(
			java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static Follow$CFollowDeleteBlockResp parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteBlockRespBuilder newBuilder() {
		return Follow$CFollowDeleteBlockRespBuilder.create();
	}

	public Follow$CFollowDeleteBlockRespBuilder newBuilderForType() {
		return newBuilder();
	}

	public static Follow$CFollowDeleteBlockRespBuilder newBuilder(
			Follow$CFollowDeleteBlockResp prototype) {
		// Starts from an empty builder and merges the prototype in, so toBuilder yields an
		// editable copy of this message.
		return newBuilder().mergeFrom(prototype);
	}

	public Follow$CFollowDeleteBlockRespBuilder toBuilder() {
		return newBuilder(this);
	}

	static {
		// The default instance comes from the noInit constructor, so it holds no parsed data and
		// its size computes to 0.
		defaultInstance = new Follow$CFollowDeleteBlockResp(
				true);
		defaultInstance.initFields();
		if (Boolean.FALSE)
			System.out.println(Hack.class);
	}
}
