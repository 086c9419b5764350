/*
 * Immutable Wire protobuf message with an enum reason of type KickoutReason under tag 1 and a
 * uint32 from_source_type under tag 2. The three-argument constructor passes ADAPTER and the
 * unknown fields to the Message base and stores both values unchanged. newBuilder copies them into
 * a builder, and equals, hashCode and toString cover the unknown fields plus both fields.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CUserKickoutNotify extends Message<CUserKickoutNotify, CUserKickoutNotifyBuilder> {
    public static final ProtoAdapter<CUserKickoutNotify> ADAPTER = new CUserKickoutNotifyAdapter();

    /**
     * Default for an absent reason. The constructor never fills it in, so a null reason remains
     * null on the message.
     */
    public static final KickoutReason DEFAULT_REASON = KickoutReason.REASON_RELOGIN;

    /**
     * Default for an absent from_source_type. It is likewise not applied by the constructor.
     */
    public static final Integer DEFAULT_FROM_SOURCE_TYPE = 0;

    @WireField(
        tag = 1,
        adapter = "com.fenvolin.lib.im.wire.user.KickoutReason#ADAPTER"
    )
    public final KickoutReason reason;

    /**
     * A uint32 on the wire is held in a signed Integer, so values above 2147483647 appear negative
     * here; for example, 4294967295 reads as -1.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer from_source_type;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CUserKickoutNotify(KickoutReason reason, Integer from_source_type) {
        this(reason, from_source_type, ByteString.EMPTY);
    }

    public CUserKickoutNotify(KickoutReason reason, Integer from_source_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Both values are immutable objects, so no copying is needed before storing them.
        this.reason = reason;
        this.from_source_type = from_source_type;
    }

    @Override
    public CUserKickoutNotifyBuilder newBuilder() {
        CUserKickoutNotifyBuilder builder = new CUserKickoutNotifyBuilder();
        builder.reason = reason;
        builder.from_source_type = from_source_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CUserKickoutNotify)) return false;
        CUserKickoutNotify o = (CUserKickoutNotify) other;
        // Unknown fields are compared first, then reason and from_source_type, all with null-safe
        // equality.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(reason, o.reason)
                && com.squareup.wire.internal.Internal.equals(from_source_type, o.from_source_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
        // Unlike the list-bearing messages, both null fields add 0 here.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (from_source_type != null ? from_source_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (reason != null) builder.append(", reason=").append(reason);
        if (from_source_type != null) builder.append(", from_source_type=").append(from_source_type);
        // For example, REASON_RELOGIN with source 3 prints
        // CUserKickoutNotify{reason=REASON_RELOGIN, from_source_type=3}.
        return builder.replace(0, 2, "CUserKickoutNotify{").append('}').toString();
    }

    private static final long serialVersionUID = 0L;
}
