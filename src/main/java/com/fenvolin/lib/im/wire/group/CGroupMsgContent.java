/*
 * Carries the contents of one message in a single protobuf record: four UINT64 values (sender id,
 * group id, time, message id), a data string, a UINT32 media type, a detail string and a UINT32
 * flag. The Wire Message base class encodes and decodes it through ADAPTER. Instances are
 * immutable, and newBuilder copies all eight fields plus unknown fields into a builder for edits.
 * equals, hashCode and toString each visit the fields in tag order 1 to 8. Adding a field means
 * updating them, both constructors and newBuilder together.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupMsgContent extends Message<CGroupMsgContent, CGroupMsgContentBuilder> {
    public static final ProtoAdapter<CGroupMsgContent> ADAPTER = new ProtoAdapter_CGroupMsgContent();

    /**
     * None of these DEFAULT_ values is applied by the constructors, so any field passed as null
     * stays null and is skipped by toString.
     */
    public static final Long DEFAULT_FROM_UID = 0L;

    public static final Long DEFAULT_GID = 0L;

    public static final Long DEFAULT_TIME = 0L;

    public static final Long DEFAULT_MSGID = 0L;

    public static final String DEFAULT_MSG_DATA = "";

    public static final Integer DEFAULT_MSG_MEDIA_TYPE = 0;

    public static final String DEFAULT_DETAIL = "";

    public static final Integer DEFAULT_ALL_FLAG = 0;

    private static final long serialVersionUID = 0L;

    /**
     * The UINT64 fields from_uid, gid, time and msgid are stored in signed Longs, so values above
     * Long.MAX_VALUE appear negative.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_data;

    /**
     * msg_media_type and all_flag are UINT32 values stored in signed Integers, so values above
     * Integer.MAX_VALUE appear negative.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_media_type;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String detail;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer all_flag;

    static {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Fills in ByteString.EMPTY for unknown fields. Arguments are stored as passed, with no null
     * checks or defaults.
     */
    public CGroupMsgContent(Long from_uid, Long gid, Long time, Long msgid, String msg_data, Integer msg_media_type, String detail, Integer all_flag) {
        this(from_uid, gid, time, msgid, msg_data, msg_media_type, detail, all_flag, ByteString.EMPTY);
    }

    public CGroupMsgContent(Long from_uid, Long gid, Long time, Long msgid, String msg_data, Integer msg_media_type, String detail, Integer all_flag, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
        this.gid = gid;
        this.time = time;
        this.msgid = msgid;
        this.msg_data = msg_data;
        this.msg_media_type = msg_media_type;
        this.detail = detail;
        this.all_flag = all_flag;
    }

    @Override
    public CGroupMsgContentBuilder newBuilder() {
        CGroupMsgContentBuilder builder = new CGroupMsgContentBuilder();
        builder.from_uid = from_uid;
        builder.gid = gid;
        builder.time = time;
        builder.msgid = msgid;
        builder.msg_data = msg_data;
        builder.msg_media_type = msg_media_type;
        builder.detail = detail;
        builder.all_flag = all_flag;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupMsgContent)) return false;
        CGroupMsgContent o = (CGroupMsgContent) other;
        // Short-circuits on the first mismatch, starting with unknown fields. Each field
        // comparison is null-safe, so matching nulls are equal.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(from_uid, o.from_uid)
                && com.squareup.wire.internal.Internal.equals(gid, o.gid)
                && com.squareup.wire.internal.Internal.equals(time, o.time)
                && com.squareup.wire.internal.Internal.equals(msgid, o.msgid)
                && com.squareup.wire.internal.Internal.equals(msg_data, o.msg_data)
                && com.squareup.wire.internal.Internal.equals(msg_media_type, o.msg_media_type)
                && com.squareup.wire.internal.Internal.equals(detail, o.detail)
                && com.squareup.wire.internal.Internal.equals(all_flag, o.all_flag);
    }

    @Override
    public int hashCode() {
        // The base class's hashCode field caches the result, and 0 means "unset", so a real hash
        // of 0 is recomputed on every call. Example: from_uid 2, gid 6 and the rest null give
        // ((u*37+2)*37+6) times 37 six more times, with int overflow wrapping.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
            result = result * 37 + (msg_data != null ? msg_data.hashCode() : 0);
            result = result * 37 + (msg_media_type != null ? msg_media_type.hashCode() : 0);
            result = result * 37 + (detail != null ? detail.hashCode() : 0);
            result = result * 37 + (all_flag != null ? all_flag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        if (gid != null) builder.append(", gid=").append(gid);
        if (time != null) builder.append(", time=").append(time);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        if (msg_data != null) builder.append(", msg_data=").append(msg_data);
        if (msg_media_type != null) builder.append(", msg_media_type=").append(msg_media_type);
        if (detail != null) builder.append(", detail=").append(detail);
        if (all_flag != null) builder.append(", all_flag=").append(all_flag);
        // Every present field adds ", name=value", and the first ", " is then replaced by the type
        // name. With from_uid 2 and gid 6 this gives CGroupMsgContent{from_uid=2, gid=6}.
        return builder.replace(0, 2, "CGroupMsgContent{").append('}').toString();
    }
}
