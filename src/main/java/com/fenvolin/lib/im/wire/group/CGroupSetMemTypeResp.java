/*
 * Protobuf response built on Wire that defines no fields; its state is just the unknown-field
 * bytes inside the Message base. ADAPTER reads and writes it, and builder copies, equality and
 * hashing use only those bytes.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 群聊设置用户类型应答
 */
public final class CGroupSetMemTypeResp extends Message<CGroupSetMemTypeResp, CGroupSetMemTypeRespBuilder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CGroupSetMemTypeResp> ADAPTER = new CGroupSetMemTypeRespAdapter();

    // Keeps a reference to Hack so the class is loaded together with it
    static {
        // Boolean.FALSE unboxes to false, so the body never runs and only the class reference
        // remains.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupSetMemTypeResp() {
        this(ByteString.EMPTY);
    }

    public CGroupSetMemTypeResp(ByteString unknownFields) {
        // The base stores the adapter and the unknown bytes.
        super(ADAPTER, unknownFields);
    }

    @Override
    public CGroupSetMemTypeRespBuilder newBuilder() {
        CGroupSetMemTypeRespBuilder builder = new CGroupSetMemTypeRespBuilder();
        // Carries the unknown bytes over so that build() keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CGroupSetMemTypeResp
                && unknownFields().equals(((CGroupSetMemTypeResp) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which also compares only the unknown bytes.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder starts empty, so the result is always "CGroupSetMemTypeResp{}".
        return builder.replace(0, 2, "CGroupSetMemTypeResp{").append('}').toString();
    }
}
