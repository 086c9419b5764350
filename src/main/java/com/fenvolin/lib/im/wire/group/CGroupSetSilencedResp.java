/*
 * Models a group set-silenced response with no declared fields, encoded and decoded by ADAPTER
 * through Wire. newBuilder seeds a builder with the message's unknown fields, and equals and
 * hashCode both rest on those fields, so messages carrying different extra bytes are not equal.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupSetSilencedResp extends Message<CGroupSetSilencedResp, CGroupSetSilencedRespBuilder> {

    public static final ProtoAdapter<CGroupSetSilencedResp> ADAPTER = new CGroupSetSilencedRespAdapter();
    private static final long serialVersionUID = 0L;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupSetSilencedResp() {
        this(ByteString.EMPTY);
    }

    public CGroupSetSilencedResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public CGroupSetSilencedRespBuilder newBuilder() {
        CGroupSetSilencedRespBuilder cGroupSetSilencedRespBuilder = new CGroupSetSilencedRespBuilder();
        // Carrying the unknown fields over keeps them in any message the builder makes.
        cGroupSetSilencedRespBuilder.addUnknownFields(unknownFields());
        return cGroupSetSilencedRespBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        // Having no declared fields, two instances of this type are equal when their unknown fields match.
        return obj instanceof CGroupSetSilencedResp && unknownFields().equals(((CGroupSetSilencedResp) obj).unknownFields());
    }

    @Override
    public int hashCode() {
        // Hashing the same unknown fields that equals compares gives equal messages equal hashes.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The builder is empty, so replace clamps its end to 0 and inserts the prefix, giving
        // CGroupSetSilencedResp{}.
        return stringBuilder.replace(0, 2, "CGroupSetSilencedResp{").append('}').toString();
    }
}
