/*
 * Immutable Wire protobuf message holding gid (tag 1) and uid_set (tag 2), both unsigned 64-bit,
 * plus mem_type as unsigned 32-bit (tag 3). All three are nullable Java wrappers encoded through
 * the shared ADAPTER. unknownFields follow them through newBuilder, equals and hashCode.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 群聊设置用户类型请求
 */
public final class CGroupSetMemTypeReq extends Message<CGroupSetMemTypeReq, CGroupSetMemTypeReqBuilder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CGroupSetMemTypeReq> ADAPTER = new CGroupSetMemTypeReqAdapter();

    public static final Long DEFAULT_GID = 0L;

    public static final Long DEFAULT_UID_SET = 0L;

    public static final Integer DEFAULT_MEM_TYPE = 0;

    /**
     * 群id
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    /**
     * 设置的用户id
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid_set;

    /**
     * 设置的用户类型
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer mem_type;

    // Keeps a reference to Hack so the class is loaded together with it
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupSetMemTypeReq(Long gid, Long uid_set, Integer mem_type) {
        // Argument order matches tag order. gid and uid_set are both Long, so passing them swapped
        // still compiles.
        this(gid, uid_set, mem_type, ByteString.EMPTY);
    }

    public CGroupSetMemTypeReq(Long gid, Long uid_set, Integer mem_type, ByteString unknownFields) {
        // Values are stored without checks. uint64 and uint32 values above the signed maximum
        // become negative Java numbers.
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.uid_set = uid_set;
        this.mem_type = mem_type;
    }

    @Override
    public CGroupSetMemTypeReqBuilder newBuilder() {
        CGroupSetMemTypeReqBuilder builder = new CGroupSetMemTypeReqBuilder();
        builder.gid = gid;
        builder.uid_set = uid_set;
        builder.mem_type = mem_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupSetMemTypeReq)) return false;
        CGroupSetMemTypeReq o = (CGroupSetMemTypeReq) other;
        // Unknown-field bytes and all three fields must match, and Internal.equals lets null equal
        // null.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(gid, o.gid)
                && Internal.equals(uid_set, o.uid_set)
                && Internal.equals(mem_type, o.mem_type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: unknown hash u, gid 9, uid_set 4 and mem_type 1 give ((u*37+9)*37+4)*37+1.
            // This is cached in the inherited hashCode field, and a result of 0 is recomputed on
            // each call.
            result = unknownFields().hashCode();
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (uid_set != null ? uid_set.hashCode() : 0);
            result = result * 37 + (mem_type != null ? mem_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (uid_set != null) builder.append(", uid_set=").append(uid_set);
        if (mem_type != null) builder.append(", mem_type=").append(mem_type);
        // gid 9 and mem_type 1 with uid_set null yield CGroupSetMemTypeReq{gid=9, mem_type=1}. The
        // leading ", " of the first field is what replace drops.
        return builder.replace(0, 2, "CGroupSetMemTypeReq{").append('}').toString();
    }
}
