/*
 * Holds a response made of a repeated list of Group$CGroupInfoDetail messages and an optional
 * unsigned count, and converts it to and from the protobuf wire format. The stream constructor
 * collects list entries into a mutable list, seals it as unmodifiable in its finally block,
 * records the count's presence in bitField0_, and buffers unrecognised fields into unknownFields.
 * writeTo and getSerializedSize emit every list entry, then the count only when its bit is set,
 * then the raw unknown bytes. Parsing goes through the static PARSER, and builders from newBuilder
 * or toBuilder create instances through the builder constructor.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public final class Group$CGroupGetNearbyGroupsResp extends
		GeneratedMessageLite implements Group$CGroupGetNearbyGroupsRespOrBuilder {
	/**
	 * Takes the unknown-field bytes collected by the builder so that writeTo emits them again.
	 */
	Group$CGroupGetNearbyGroupsResp(
			com.google.protobuf.GeneratedMessageLite.Builder builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	Group$CGroupGetNearbyGroupsResp(boolean noInit) {
		this.unknownFields = com.google.protobuf.ByteString.EMPTY;
	}

	private static final Group$CGroupGetNearbyGroupsResp defaultInstance;
	static {
		// In the default instance the list is the empty list set by initFields and hasNearbyCount
		// is false.
		defaultInstance = new Group$CGroupGetNearbyGroupsResp(true);
		defaultInstance.initFields();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static Group$CGroupGetNearbyGroupsResp getDefaultInstance() {
		return defaultInstance;
	}

	public Group$CGroupGetNearbyGroupsResp getDefaultInstanceForType() {
		return defaultInstance;
	}

	/**
	 * Raw bytes of fields this type does not know, kept so that parsing and then calling writeTo
	 * reproduces them.
	 */
	final com.google.protobuf.ByteString unknownFields;

	Group$CGroupGetNearbyGroupsResp(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		initFields();
		// This is a local flag, not a presence bit: 0x1 records that groupInfos_ has been swapped
		// from the shared empty list to an ArrayList. The first entry allocates the list and later
		// entries reuse it.
		int mutable_bitField0_ = 0;
		com.google.protobuf.ByteString.Output unknownFields =
				com.google.protobuf.ByteString.newOutput();
		CodedOutputStream output =
				com.google.protobuf.CodedOutputStream
						.newInstance(unknownFields);
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				// Tag 10 is field 1, length-delimited ((1<<3)|2), and each occurrence is one
				// nested group info; tag 16 is field 2 as a varint ((2<<3)|0).
				switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						// Unknown tags, or known numbers with an unexpected wire type, go to the
						// unknown-field buffer; a false return means an end-group tag and stops
						// the loop.
						if (!parseUnknownField(input, output,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 10: {
						if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
							// The swap is needed because initFields set groupInfos_ to
							// Collections.emptyList(), which throws on add.
							groupInfos_ = new java.util.ArrayList<com.fenvolin.lib.im.protobuf.Group$CGroupInfoDetail>();
							mutable_bitField0_ |= 0x00000001;
						}
						// Entries keep their wire order, and each is parsed by the nested type's
						// PARSER with the same extension registry.
						groupInfos_
								.add(input.readMessage(
										Group$CGroupInfoDetail.PARSER,
										extensionRegistry));
						break;
					}
					case 16: {
						bitField0_ |= 0x00000001;
						nearbyCount_ = input.readUInt32();
						break;
					}
				}
			}
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// Attaching this partly built message lets the caller see the entries and count
			// decoded before the failure.
			throw e
					.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			throw new com.google.protobuf.InvalidProtocolBufferException(
					e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs even when parsing fails, so a partial message attached to the exception also
			// holds a read-only list. When no tag 10 was seen, the list stays the empty list.
			if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
				groupInfos_ = java.util.Collections
						.unmodifiableList(groupInfos_);
			}
			// The unknown bytes are captured even if parsing threw; an error while flushing is
			// ignored.
			try {
				output.flush();
			} catch (java.io.IOException e) {
			} finally {
				this.unknownFields = unknownFields.toByteString();
			}
			makeExtensionsImmutable();
		}
	}

	public static com.google.protobuf.Parser<Group$CGroupGetNearbyGroupsResp> PARSER =
			new Group$CGroupGetNearbyGroupsRespParser();

	@Override
	public com.google.protobuf.Parser<Group$CGroupGetNearbyGroupsResp> getParserForType() {
		return PARSER;
	}

	/**
	 * Only bit 0x1 is used, for nearbyCount; the repeated list has no presence bit, and an absent
	 * list is simply empty.
	 */
	int bitField0_;
	public static final int GROUP_INFOS_FIELD_NUMBER = 1;
	java.util.List<com.fenvolin.lib.im.protobuf.Group$CGroupInfoDetail> groupInfos_;

	public java.util.List<com.fenvolin.lib.im.protobuf.Group$CGroupInfoDetail> getGroupInfosList() {
		return groupInfos_;
	}

	/**
	 * Returns the same list object as getGroupInfosList, typed through the OrBuilder interface.
	 */
	public java.util.List<? extends com.fenvolin.lib.im.protobuf.Group$CGroupInfoDetailOrBuilder> getGroupInfosOrBuilderList() {
		return groupInfos_;
	}

	public int getGroupInfosCount() {
		return groupInfos_.size();
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to getGroupInfosCount() - 1.
	 */
	public com.fenvolin.lib.im.protobuf.Group$CGroupInfoDetail getGroupInfos(
			int index) {
		return groupInfos_.get(index);
	}

	public com.fenvolin.lib.im.protobuf.Group$CGroupInfoDetailOrBuilder getGroupInfosOrBuilder(
			int index) {
		return groupInfos_.get(index);
	}

	public static final int NEARBY_COUNT_FIELD_NUMBER = 2;
	int nearbyCount_;

	public boolean hasNearbyCount() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	public int getNearbyCount() {
		return nearbyCount_;
	}

	private void initFields() {
		groupInfos_ = java.util.Collections.emptyList();
		nearbyCount_ = 0;
	}

	private byte memoizedIsInitialized = -1;

	/**
	 * No field is required, so once memoized this always returns true.
	 */
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		// Fills the cached size before writing. Entries go out first in list order, each with its
		// own length prefix, then the count if set, then the unknown bytes.
		getSerializedSize();
		for (int i = 0; i < groupInfos_.size(); i++) {
			output.writeMessage(1, groupInfos_.get(i));
		}
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeUInt32(2, nearbyCount_);
		}
		output.writeRawBytes(unknownFields);
	}

	private int memoizedSerializedSize = -1;

	/**
	 * Cached after the first call. Each entry costs one tag byte, a varint of its length and the
	 * length itself, so a 30-byte entry adds 32. A nearby count of 200 adds 3: one tag byte plus a
	 * two-byte varint.
	 */
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		for (int i = 0; i < groupInfos_.size(); i++) {
			size += com.google.protobuf.CodedOutputStream
					.computeMessageSize(1, groupInfos_.get(i));
		}
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += com.google.protobuf.CodedOutputStream
					.computeUInt32Size(2, nearbyCount_);
		}
		size += unknownFields.size();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected Object writeReplace()
			throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static Group$CGroupGetNearbyGroupsResp parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Group$CGroupGetNearbyGroupsResp parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Group$CGroupGetNearbyGroupsResp parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Group$CGroupGetNearbyGroupsResp parseFrom(
			byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Group$CGroupGetNearbyGroupsResp parseFrom(
			java.io.InputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Group$CGroupGetNearbyGroupsResp parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Group$CGroupGetNearbyGroupsResp parseDelimitedFrom(
			java.io.InputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static Group$CGroupGetNearbyGroupsResp parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static Group$CGroupGetNearbyGroupsResp parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Group$CGroupGetNearbyGroupsResp parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Group$CGroupGetNearbyGroupsRespBuilder newBuilder() {
		return Group$CGroupGetNearbyGroupsRespBuilder.create();
	}

	public Group$CGroupGetNearbyGroupsRespBuilder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Starts from an empty builder and merges the prototype's fields into it; toBuilder uses this
	 * to copy the current instance.
	 */
	public static Group$CGroupGetNearbyGroupsRespBuilder newBuilder(
			Group$CGroupGetNearbyGroupsResp prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public Group$CGroupGetNearbyGroupsRespBuilder toBuilder() {
		return newBuilder(this);
	}

}
