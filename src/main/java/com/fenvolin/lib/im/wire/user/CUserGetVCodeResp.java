/*
 * Immutable Wire protobuf message pairing a bytes value vcode_session under tag 1 with a repeated
 * bytes list vcode_picdata under tag 2. The three-argument constructor passes ADAPTER and the
 * unknown fields to the Message base, stores the session as given and the list as an immutable
 * copy. newBuilder reverses this into a mutable builder, and equals, hashCode and toString cover
 * the unknown fields plus both fields.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import java.util.List;

import okio.ByteString;

/**
 * 返回验证码
 */
public final class CUserGetVCodeResp extends Message<CUserGetVCodeResp, CUserGetVCodeRespBuilder> {
    public static final ProtoAdapter<CUserGetVCodeResp> ADAPTER = new CUserGetVCodeRespAdapter();

    /**
     * Default for an absent vcode_session. The constructor never applies it, so a null argument
     * remains null.
     */
    public static final ByteString DEFAULT_VCODE_SESSION = ByteString.EMPTY;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString vcode_session;

    /**
     * Repeated bytes: each list element is one separate ByteString value, not a slice of one
     * buffer.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.REPEATED
    )
    public final List<ByteString> vcode_picdata;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CUserGetVCodeResp(ByteString vcode_session, List<ByteString> vcode_picdata) {
        this(vcode_session, vcode_picdata, ByteString.EMPTY);
    }

    public CUserGetVCodeResp(ByteString vcode_session, List<ByteString> vcode_picdata, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vcode_session = vcode_session;
        // The list is stored through immutableCopyOf, while the ByteString session is kept by
        // reference, since ByteString itself cannot be modified.
        this.vcode_picdata = com.squareup.wire.internal.Internal.immutableCopyOf("vcode_picdata", vcode_picdata);
    }

    @Override
    public CUserGetVCodeRespBuilder newBuilder() {
        CUserGetVCodeRespBuilder builder = new CUserGetVCodeRespBuilder();
        builder.vcode_session = vcode_session;
        // The builder gets a mutable copy of the list, so builder changes do not alter this
        // message.
        builder.vcode_picdata = com.squareup.wire.internal.Internal.copyOf("vcode_picdata", vcode_picdata);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CUserGetVCodeResp)) return false;
        CUserGetVCodeResp o = (CUserGetVCodeResp) other;
        // ByteString equality compares contents, so two separately decoded responses with the same
        // bytes are equal.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(vcode_session, o.vcode_session)
                && com.squareup.wire.internal.Internal.equals(vcode_picdata, o.vcode_picdata);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // null session adds 0 and a null list adds 1 at their step of the multiply-by-37 chain.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (vcode_session != null ? vcode_session.hashCode() : 0);
            result = result * 37 + (vcode_picdata != null ? vcode_picdata.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The session and every list element are rendered by ByteString's own toString, inside
        // CUserGetVCodeResp{...} once replace swaps the leading ", " for the prefix.
        if (vcode_session != null) builder.append(", vcode_session=").append(vcode_session);
        if (vcode_picdata != null) builder.append(", vcode_picdata=").append(vcode_picdata);
        return builder.replace(0, 2, "CUserGetVCodeResp{").append('}').toString();
    }

    private static final long serialVersionUID = 0L;
}
