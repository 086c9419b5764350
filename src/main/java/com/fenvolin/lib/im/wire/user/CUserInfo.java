/*
 * Immutable Wire protobuf message pairing a uint64 uid under tag 1 with a repeated list of
 * CFieldInfo entries under tag 2. The three-argument constructor passes ADAPTER and the unknown
 * fields to the Message base and stores the list as an immutable copy. newBuilder copies state
 * back into a mutable builder, and equals, hashCode and toString all include the unknown fields
 * and both fields.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CUserInfo extends Message<CUserInfo, CUserInfoBuilder> {
    public static final ProtoAdapter<CUserInfo> ADAPTER = new CUserInfoAdapter();

    /**
     * Default for an absent uid. It is not applied by the constructor, so a null uid stays null.
     */
    public static final Long DEFAULT_UID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    @WireField(
        tag = 2,
        adapter = "com.fenvolin.lib.im.wire.user.CFieldInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<CFieldInfo> infos;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CUserInfo(Long uid, List<CFieldInfo> infos) {
        this(uid, infos, ByteString.EMPTY);
    }

    public CUserInfo(Long uid, List<CFieldInfo> infos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        // immutableCopyOf detaches the stored list from the caller's list.
        this.infos = com.squareup.wire.internal.Internal.immutableCopyOf("infos", infos);
    }

    @Override
    public CUserInfoBuilder newBuilder() {
        CUserInfoBuilder builder = new CUserInfoBuilder();
        builder.uid = uid;
        // The builder works on its own mutable copy, so edits there leave this instance intact.
        builder.infos = com.squareup.wire.internal.Internal.copyOf("infos", infos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CUserInfo)) return false;
        CUserInfo o = (CUserInfo) other;
        // Null-safe comparisons of unknown fields, uid and infos. The lists must match element by
        // element, in order.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(uid, o.uid)
                && com.squareup.wire.internal.Internal.equals(infos, o.infos);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // null uid adds 0 and a null list adds 1.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (infos != null ? infos.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (infos != null) builder.append(", infos=").append(infos);
        // For example, uid 7 with one entry x prints CUserInfo{uid=7, infos=[x]}.
        return builder.replace(0, 2, "CUserInfo{").append('}').toString();
    }

    private static final long serialVersionUID = 0L;
}
