package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public  final class Follow$CFollowDeleteBlockResp extends
		GeneratedMessageLite implements ab {
	
	private Follow$CFollowDeleteBlockResp(com.google.protobuf.ea builder) {
		super(builder);
		this.unknownFields = builder.d();
	}
	/**
	 * Only the static block uses this constructor. It builds the shared default instance with j.a
	 * as its unknown fields.
	 */
	private Follow$CFollowDeleteBlockResp(boolean noInit) {
		this.unknownFields = com.google.protobuf.j.a;
	}

	private static final Follow$CFollowDeleteBlockResp defaultInstance;
	public static Follow$CFollowDeleteBlockResp getDefaultInstance() {
		return defaultInstance;
	}

	public Follow$CFollowDeleteBlockResp getDefaultInstanceForType() {
		return defaultInstance;
	}

	final com.google.protobuf.j unknownFields;

	private Follow$CFollowDeleteBlockResp(com.google.protobuf.o input,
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
				// This message declares no fields, so every nonzero tag goes to parseUnknownField
				// and is kept as unknown data. A tag of 0 ends the loop, because protobuf never
				// assigns field number 0.
				int tag = input.a();
				switch (tag) {
				case 0:
					done = true;
					break;
				default: {
					// A false return stops parsing at this tag.
					if (!parseUnknownField(input, unknownFieldsCodedOutput,
							extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				}
			}
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// The finally block runs before this exception leaves the constructor. The unfinished
			// message the caller receives therefore already has its unknown fields assigned.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			// Other I/O failures are rewrapped, so callers only ever see the parser exception
			// type, still carrying the partial message.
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

	public static com.google.protobuf.fc<Follow$CFollowDeleteBlockResp> PARSER = new z();

	@java.lang.Override
	public com.google.protobuf.fc<Follow$CFollowDeleteBlockResp> getParserForType() {
		return PARSER;
	}

	private void initFields() {
	}

	private byte memoizedIsInitialized = -1;

	/**
	 * With no required fields this check can only succeed. The result is cached as 1, so later
	 * calls return at once.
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
		// Fills the size cache before any bytes are written.
		getSerializedSize();
		output.c(unknownFields);
	}

	private int memoizedSerializedSize = -1;

	/**
	 * The size is cached in memoizedSerializedSize, where -1 means not yet computed. The cache is
	 * never reset, so unknownFields must not change after the first call.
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

	public static Follow$CFollowDeleteBlockResp parseFrom(
			com.google.protobuf.j data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.b(data);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(
			com.google.protobuf.j data,
			com.google.protobuf.cy extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.c(data, extensionRegistry);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.b(data);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(byte[] data,
			com.google.protobuf.cy extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.b(data, extensionRegistry);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(
			java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.d(input);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(
			java.io.InputStream input,
			com.google.protobuf.cy extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.f(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteBlockResp parseDelimitedFrom(
			java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.c(input);
	}

	public static Follow$CFollowDeleteBlockResp parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.cy extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.e(input, extensionRegistry);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(
			com.google.protobuf.o input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.b(input);
	}

	public static Follow$CFollowDeleteBlockResp parseFrom(
			com.google.protobuf.o input,
			com.google.protobuf.cy extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.b(input, extensionRegistry);
	}

	public static aa newBuilder() {
		return aa.k();
	}

	public aa newBuilderForType() {
		return newBuilder();
	}

	public static aa newBuilder(
			Follow$CFollowDeleteBlockResp prototype) {
		return newBuilder().a(prototype);
	}

	public aa toBuilder() {
		return newBuilder(this);
	}

	static {
		defaultInstance = new Follow$CFollowDeleteBlockResp(
				true);
		defaultInstance.initFields();
		// Boolean.FALSE unboxes to false, so the print never runs. The class literal still makes
		// this class refer to Hack.
		if (Boolean.FALSE)
			System.out.println(Hack.class);
	}
}
