/*
 * Wire protobuf message with no declared fields, so each instance carries only the unknown-field
 * bytes it was built or decoded with. ADAPTER handles encoding, and the builder, equality and
 * hashing all work from those same bytes.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupJoinAckResp extends Message<CGroupJoinAckResp, CGroupJoinAckRespBuilder> {
    /**
     * Shared codec for this type, which both constructors pass to the Message base class.
     */
    public static final ProtoAdapter<CGroupJoinAckResp> ADAPTER = new ProtoAdapter_CGroupJoinAckResp();

    private static final long serialVersionUID = 0L;

    static {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupJoinAckResp() {
        super(ADAPTER, ByteString.EMPTY);
    }

    public CGroupJoinAckResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public CGroupJoinAckRespBuilder newBuilder() {
        CGroupJoinAckRespBuilder builder = new CGroupJoinAckRespBuilder();
        // Copies the unread bytes so a message rebuilt from this builder keeps fields this class
        // doesn't declare.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Two messages are equal only when their unknown-field bytes match, and hashCode uses the
        // same bytes, so equal messages hash alike.
        return other instanceof CGroupJoinAckResp
                && unknownFields().equals(((CGroupJoinAckResp) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace clamps its end to length 0 and just inserts the prefix,
        // giving "CGroupJoinAckResp{}"; unknown fields never appear.
        return builder.replace(0, 2, "CGroupJoinAckResp{").append('}').toString();
    }
}
