/*
 * Holds a request made of up to four optional values and converts it to and from the protobuf wire
 * format: two doubles read as latitude and longitude, and two unsigned 32-bit counts, limit and
 * page. The stream constructor decodes tags one by one and sets a presence bit in bitField0_ for
 * each known field it meets. Anything it does not recognise is copied into unknownFields. writeTo
 * and getSerializedSize emit only the fields whose bit is set, followed by those raw unknown
 * bytes. Parsing from any source goes through the static PARSER, and newBuilder and toBuilder hand
 * out builders that create instances through the builder constructor.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.qualator.hack.Hack;

public final class Group$CGroupGetNearbyGroupsReq extends
		GeneratedMessageLite implements Group$CGroupGetNearbyGroupsReqOrBuilder {
	/**
	 * Takes the unknown-field bytes collected by the builder so that writeTo emits them again.
	 */
	Group$CGroupGetNearbyGroupsReq(
			com.google.protobuf.GeneratedMessageLite.Builder builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	Group$CGroupGetNearbyGroupsReq(boolean noInit) {
		this.unknownFields = com.google.protobuf.ByteString.EMPTY;
	}

	private static final Group$CGroupGetNearbyGroupsReq defaultInstance;
	static {
		// The default instance has no presence bits set, so every has-method returns false and
		// every getter returns zero.
		defaultInstance = new Group$CGroupGetNearbyGroupsReq(true);
		defaultInstance.initFields();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static Group$CGroupGetNearbyGroupsReq getDefaultInstance() {
		return defaultInstance;
	}

	public Group$CGroupGetNearbyGroupsReq getDefaultInstanceForType() {
		return defaultInstance;
	}

	/**
	 * Raw bytes of fields this type does not know, kept so that parsing and then calling writeTo
	 * reproduces them.
	 */
	final com.google.protobuf.ByteString unknownFields;

	/**
	 * Decodes until it reads tag 0 (end of input) or parseUnknownField reports an end-group tag.
	 * Fields may come in any order, and a repeated field number overwrites the earlier value while
	 * its presence bit stays set.
	 */
	Group$CGroupGetNearbyGroupsReq(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		initFields();
		com.google.protobuf.ByteString.Output unknownFields =
				com.google.protobuf.ByteString.newOutput();
		CodedOutputStream output =
				com.google.protobuf.CodedOutputStream
						.newInstance(unknownFields);
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				// A tag is the field number shifted left three bits plus the wire type. 9 is field
				// 1 as a 64-bit value ((1<<3)|1), 17 is field 2 likewise, and 24 and 32 are fields
				// 3 and 4 as varints ((3<<3)|0, (4<<3)|0).
				switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						// Any other tag is buffered as an unknown field rather than rejected,
						// including a known field number sent with a different wire type.
						if (!parseUnknownField(input, output,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 9: {
						bitField0_ |= 0x00000001;
						latitude_ = input.readDouble();
						break;
					}
					case 17: {
						bitField0_ |= 0x00000002;
						longitude_ = input.readDouble();
						break;
					}
					case 24: {
						bitField0_ |= 0x00000004;
						// An unsigned value above 2147483647 lands in the signed int and reads
						// back negative from getLimit; the same holds for page.
						limit_ = input.readUInt32();
						break;
					}
					case 32: {
						bitField0_ |= 0x00000008;
						page_ = input.readUInt32();
						break;
					}
				}
			}
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// Attaching this partly built message lets the caller see whatever fields were decoded
			// before the failure.
			throw e
					.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			throw new com.google.protobuf.InvalidProtocolBufferException(
					e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs whether parsing succeeded or threw, so unknownFields is always assigned; an
			// error while flushing is ignored and the bytes already buffered are kept.
			try {
				output.flush();
			} catch (java.io.IOException e) {
			} finally {
				this.unknownFields = unknownFields.toByteString();
			}
			makeExtensionsImmutable();
		}
	}

	public static com.google.protobuf.Parser<Group$CGroupGetNearbyGroupsReq> PARSER =
			new Group$CGroupGetNearbyGroupsReqParser();

	@Override
	public com.google.protobuf.Parser<Group$CGroupGetNearbyGroupsReq> getParserForType() {
		return PARSER;
	}

	/**
	 * Presence bits are 0x1 latitude, 0x2 longitude, 0x4 limit and 0x8 page. A getter returns 0
	 * when its bit is clear, so the has-methods tell an unset field from an explicit zero.
	 */
	int bitField0_;
	public static final int LATITUDE_FIELD_NUMBER = 1;
	double latitude_;

	public boolean hasLatitude() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	public double getLatitude() {
		return latitude_;
	}

	public static final int LONGITUDE_FIELD_NUMBER = 2;
	double longitude_;

	public boolean hasLongitude() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	public double getLongitude() {
		return longitude_;
	}

	public static final int LIMIT_FIELD_NUMBER = 3;
	int limit_;

	public boolean hasLimit() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	public int getLimit() {
		return limit_;
	}

	public static final int PAGE_FIELD_NUMBER = 4;
	int page_;

	public boolean hasPage() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}

	public int getPage() {
		return page_;
	}

	private void initFields() {
		latitude_ = 0D;
		longitude_ = 0D;
		limit_ = 0;
		page_ = 0;
	}

	private byte memoizedIsInitialized = -1;

	/**
	 * No field is required, so after the first call this always returns true from the memoized
	 * byte (-1 means not yet checked, 1 means true).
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
		// Computes and caches the size before any bytes are written. Fields go out in field-number
		// order, each only when its presence bit is set.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeDouble(1, latitude_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeDouble(2, longitude_);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeUInt32(3, limit_);
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			output.writeUInt32(4, page_);
		}
		output.writeRawBytes(unknownFields);
	}

	private int memoizedSerializedSize = -1;

	/**
	 * The result is cached in memoizedSerializedSize on the first call, so field values changed
	 * afterwards are not reflected. Example: latitude and longitude take 9 bytes each (1 tag byte
	 * plus 8), and limit 20 and page 1 take 2 bytes each, giving 22 plus the unknown-field length.
	 */
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += com.google.protobuf.CodedOutputStream
					.computeDoubleSize(1, latitude_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			size += com.google.protobuf.CodedOutputStream
					.computeDoubleSize(2, longitude_);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += com.google.protobuf.CodedOutputStream
					.computeUInt32Size(3, limit_);
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			size += com.google.protobuf.CodedOutputStream
					.computeUInt32Size(4, page_);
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

	public static Group$CGroupGetNearbyGroupsReq parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Group$CGroupGetNearbyGroupsReq parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Group$CGroupGetNearbyGroupsReq parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Group$CGroupGetNearbyGroupsReq parseFrom(
			byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Group$CGroupGetNearbyGroupsReq parseFrom(
			java.io.InputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Group$CGroupGetNearbyGroupsReq parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Group$CGroupGetNearbyGroupsReq parseDelimitedFrom(
			java.io.InputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static Group$CGroupGetNearbyGroupsReq parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static Group$CGroupGetNearbyGroupsReq parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Group$CGroupGetNearbyGroupsReq parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Group$CGroupGetNearbyGroupsReqBuilder newBuilder() {
		return Group$CGroupGetNearbyGroupsReqBuilder.create();
	}

	public Group$CGroupGetNearbyGroupsReqBuilder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Starts from an empty builder and merges the prototype's fields into it; toBuilder uses this
	 * to copy the current instance.
	 */
	public static Group$CGroupGetNearbyGroupsReqBuilder newBuilder(Group$CGroupGetNearbyGroupsReq prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public Group$CGroupGetNearbyGroupsReqBuilder toBuilder() {
		return newBuilder(this);
	}

}
