/*
 * Immutable Wire protobuf message that carries a uint64 uid under tag 1 and a repeated list of
 * CUserExInfo entries under tag 2. Both constructors end in the three-argument one, which passes
 * ADAPTER and the unknown fields to the Message base. newBuilder turns the stored state back into
 * a mutable builder. equals, hashCode and toString each cover the unknown fields and both declared
 * fields.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

public final class CUserExchangeUIDResp extends Message<CUserExchangeUIDResp, CUserExchangeUIDRespBuilder> {
    public static final ProtoAdapter<CUserExchangeUIDResp> ADAPTER = new CUserExchangeUIDRespAdapter();

    /**
     * Default for an absent uid. The constructor never substitutes it, so a null uid stays null on
     * the message.
     */
    public static final Long DEFAULT_UID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    @WireField(
        tag = 2,
        adapter = "com.fenvolin.lib.im.wire.user.CUserExInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<CUserExInfo> uids;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CUserExchangeUIDResp(Long uid, List<CUserExInfo> uids) {
        this(uid, uids, ByteString.EMPTY);
    }

    public CUserExchangeUIDResp(Long uid, List<CUserExInfo> uids, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        // Stored through immutableCopyOf, so the message cannot be changed through the caller's
        // list after construction.
        this.uids = com.squareup.wire.internal.Internal.immutableCopyOf("uids", uids);
    }

    @Override
    public CUserExchangeUIDRespBuilder newBuilder() {
        CUserExchangeUIDRespBuilder builder = new CUserExchangeUIDRespBuilder();
        builder.uid = uid;
        // The builder gets its own mutable copy of the list, so editing builder.uids leaves this
        // message unchanged.
        builder.uids = com.squareup.wire.internal.Internal.copyOf("uids", uids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CUserExchangeUIDResp)) return false;
        CUserExchangeUIDResp o = (CUserExchangeUIDResp) other;
        // Internal.equals compares null-safely. Unknown fields are checked first, then uid and
        // uids.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(uid, o.uid)
                && com.squareup.wire.internal.Internal.equals(uids, o.uids);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
        // null uid adds 0, while a null list adds 1.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (uids != null ? uids.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (uids != null) builder.append(", uids=").append(uids);
        // Each present field is appended with a leading ", ", and replace swaps those first two
        // characters for the class name. For example, uid 5 with an empty list gives
        // CUserExchangeUIDResp{uid=5, uids=[]}.
        return builder.replace(0, 2, "CUserExchangeUIDResp{").append('}').toString();
    }

    private static final long serialVersionUID = 0L;
}
