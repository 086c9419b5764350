package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public  final class Follow$CFollowDeleteContactResp extends
		GeneratedMessageLite implements ah {
	
	private Follow$CFollowDeleteContactResp(
			com.google.protobuf.ea builder) {
		super(builder);
		this.unknownFields = builder.d();
	}
	/**
	 * This constructor is used only for the default instance, which gets j.a as its unknown
	 * fields.
	 */
	private Follow$CFollowDeleteContactResp(boolean noInit) {
		this.unknownFields = com.google.protobuf.j.a;
	}

	private static final Follow$CFollowDeleteContactResp defaultInstance;
	public static Follow$CFollowDeleteContactResp getDefaultInstance() {
		return defaultInstance;
	}

	public Follow$CFollowDeleteContactResp getDefaultInstanceForType() {
		return defaultInstance;
	}

	final com.google.protobuf.j unknownFields;

	private Follow$CFollowDeleteContactResp(
			com.google.protobuf.o input,
			com.google.protobuf.cy extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		initFields();
		com.google.protobuf.n unknownFields = com.google.protobuf.j
				.i();
		com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput = com.google.protobuf.CodedOutputStream
				.a(unknownFields);
		try {
			boolean done = false;
			while (!done) {
				// No fields are declared here, so any nonzero tag is stored as unknown data. Tag 0
				// cannot name a real field and ends the loop.
				int tag = input.a();
				switch (tag) {
				case 0:
					done = true;
					break;
				default: {
					// Parsing stops when this returns false.
					if (!parseUnknownField(input, unknownFieldsCodedOutput,
							extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				}
			}
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// The finally block below still runs first. The partial message the caller gets
			// already holds whatever unknown data was read.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			// Plain I/O errors are turned into the parser exception, so only one checked type
			// leaves the constructor.
			throw new com.google.protobuf.InvalidProtocolBufferException(
					e.getMessage()).setUnfinishedMessage(this);
		} finally {
			try {
				unknownFieldsCodedOutput.a();
			} catch (java.io.IOException e) {
			} finally {
				this.unknownFields = unknownFields.a();
			}
			makeExtensionsImmutable();
		}
	}

	public static com.google.protobuf.fc<Follow$CFollowDeleteContactResp> PARSER = new af();

	@java.lang.Override
	public com.google.protobuf.fc<Follow$CFollowDeleteContactResp> getParserForType() {
		return PARSER;
	}

	private void initFields() {
	}

	private byte memoizedIsInitialized = -1;

	/**
	 * Nothing here can fail the check, so the cache only ever moves from -1 to 1.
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

	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		// Computes and caches the size before writing.
		getSerializedSize();
		output.c(unknownFields);
	}

	private int memoizedSerializedSize = -1;

	/**
	 * A value of -1 marks the size as not yet computed. Once stored it is never cleared, so the
	 * unknown fields must stay fixed after this call.
	 */
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		size += unknownFields.a();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@java.lang.Override
	protected java.lang.Object writeReplace() {
		return super.writeReplace();
	}

	public static Follow$CFollowDeleteContactResp parseFrom(
			com.google.protobuf.j data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.b(data);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(
			com.google.protobuf.j data,
			com.google.protobuf.cy extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.c(data, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.b(data);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(byte[] data,
			com.google.protobuf.cy extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.b(data, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(
			java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.d(input);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(
			java.io.InputStream input,
			com.google.protobuf.cy extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.f(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactResp parseDelimitedFrom(
			java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.c(input);
	}

	public static Follow$CFollowDeleteContactResp parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.cy extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.e(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(
			com.google.protobuf.o input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.b(input);
	}

	public static Follow$CFollowDeleteContactResp parseFrom(
			com.google.protobuf.o input,
			com.google.protobuf.cy extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.b(input, extensionRegistry);
	}

	public static ag newBuilder() {
		return ag.k();
	}

	public ag newBuilderForType() {
		return newBuilder();
	}

	public static ag newBuilder(
			Follow$CFollowDeleteContactResp prototype) {
		return newBuilder().a(prototype);
	}

	public ag toBuilder() {
		return newBuilder(this);
	}

	static {
		defaultInstance = new Follow$CFollowDeleteContactResp(
				true);
		defaultInstance.initFields();
		// The condition is always false after unboxing, so nothing prints. The reference to Hack
		// stays in the class.
		if (Boolean.FALSE)
			System.out.println(Hack.class);
	}
}
