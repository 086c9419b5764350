/*
 * Immutable Wire protobuf message carrying a single nullable admin_uid (tag 1, unsigned 64-bit)
 * plus unknownFields, encoded through the shared ADAPTER. newBuilder copies both into a mutable
 * builder, and equals, hashCode and toString treat a null id as absent.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 群聊设置管理员请求
 */
public final class CGroupSetAdminReq extends Message<CGroupSetAdminReq, CGroupSetAdminReqBuilder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CGroupSetAdminReq> ADAPTER = new CGroupSetAdminReqAdapter();

    public static final Long DEFAULT_ADMIN_UID = 0L;

    /**
     * 管理员用户id
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long admin_uid;

    // Keeps a reference to Hack so the class is loaded together with it
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupSetAdminReq(Long admin_uid) {
        this(admin_uid, ByteString.EMPTY);
    }

    public CGroupSetAdminReq(Long admin_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // No check is made, so a uint64 id above Long.MAX_VALUE is held as a negative Long.
        this.admin_uid = admin_uid;
    }

    @Override
    public CGroupSetAdminReqBuilder newBuilder() {
        CGroupSetAdminReqBuilder builder = new CGroupSetAdminReqBuilder();
        builder.admin_uid = admin_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupSetAdminReq)) return false;
        CGroupSetAdminReq o = (CGroupSetAdminReq) other;
        // The unknown-field bytes must match as well as the id.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(admin_uid, o.admin_uid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: unknown-field hash u and admin_uid 42 give u*37+42. The sum is kept in the
            // inherited hashCode field, and a result of 0 is recomputed on later calls.
            result = result * 37 + (admin_uid != null ? admin_uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (admin_uid != null) builder.append(", admin_uid=").append(admin_uid);
        // admin_uid 42 yields CGroupSetAdminReq{admin_uid=42}, and a null admin_uid yields
        // CGroupSetAdminReq{}.
        return builder.replace(0, 2, "CGroupSetAdminReq{").append('}').toString();
    }
}
