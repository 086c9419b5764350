/*
 * Wraps a single UINT32 ack_val in an immutable protobuf message encoded through ADAPTER.
 * newBuilder copies the value and unknown fields for edits, and equals, hashCode and toString each
 * look at that one field plus the unknown fields.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupJoinResp extends Message<CGroupJoinResp, CGroupJoinRespBuilder> {
    public static final ProtoAdapter<CGroupJoinResp> ADAPTER = new ProtoAdapter_CGroupJoinResp();

    /**
     * The constructors do not apply this default; a null ack_val stays null.
     */
    public static final Integer DEFAULT_ACK_VAL = 0;

    private static final long serialVersionUID = 0L;

    /**
     * The UINT32 adapter keeps the unsigned value in a signed Integer, so values above
     * Integer.MAX_VALUE read as negative.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer ack_val;

    static {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Passes ByteString.EMPTY because a response built in code has no unknown fields.
     */
    public CGroupJoinResp(Integer ack_val) {
        this(ack_val, ByteString.EMPTY);
    }

    public CGroupJoinResp(Integer ack_val, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ack_val = ack_val;
    }

    @Override
    public CGroupJoinRespBuilder newBuilder() {
        CGroupJoinRespBuilder builder = new CGroupJoinRespBuilder();
        builder.ack_val = ack_val;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupJoinResp)) return false;
        CGroupJoinResp o = (CGroupJoinResp) other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(ack_val, o.ack_val);
    }

    @Override
    public int hashCode() {
        // Example: ack_val 1 gives u*37+1, where u is the unknown-field hash. A total of exactly 0
        // is recomputed on each call, since 0 marks an empty cache.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ack_val != null ? ack_val.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ack_val != null) builder.append(", ack_val=").append(ack_val);
        // A null ack_val leaves the builder empty, giving CGroupJoinResp{}.
        return builder.replace(0, 2, "CGroupJoinResp{").append('}').toString();
    }
}
