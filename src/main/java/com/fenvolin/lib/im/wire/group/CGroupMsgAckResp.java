/*
 * Field-less Wire protobuf message whose whole content is the unknown-field bytes it was decoded
 * or built with. Its builder, equality and hash all rely on those bytes, and ADAPTER does the
 * encoding.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupMsgAckResp extends Message<CGroupMsgAckResp, CGroupMsgAckRespBuilder> {
    /**
     * Single codec instance handed to the Message base class by each constructor.
     */
    public static final ProtoAdapter<CGroupMsgAckResp> ADAPTER = new ProtoAdapter_CGroupMsgAckResp();

    private static final long serialVersionUID = 0L;

    static {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupMsgAckResp() {
        super(ADAPTER, ByteString.EMPTY);
    }

    public CGroupMsgAckResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public CGroupMsgAckRespBuilder newBuilder() {
        CGroupMsgAckRespBuilder builder = new CGroupMsgAckRespBuilder();
        // Carries the unknown bytes over, so building again from this builder produces an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Only the unknown-field bytes are compared, because the class declares no fields of its
        // own; hashCode below follows the same rule.
        return other instanceof CGroupMsgAckResp
                && unknownFields().equals(((CGroupMsgAckResp) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on the empty builder clamps end 2 down to 0 and inserts the text, so the result
        // is always "CGroupMsgAckResp{}".
        return builder.replace(0, 2, "CGroupMsgAckResp{").append('}').toString();
    }
}
