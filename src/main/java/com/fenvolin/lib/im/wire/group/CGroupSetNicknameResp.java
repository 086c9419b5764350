/*
 * Models a group set-nickname response with no declared fields, encoded and decoded by ADAPTER
 * through Wire; newBuilder passes its unknown fields to a fresh builder, and equality treats all
 * instances as equal.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupSetNicknameResp extends Message<CGroupSetNicknameResp, CGroupSetNicknameRespBuilder> {

    public static final ProtoAdapter<CGroupSetNicknameResp> ADAPTER = new CGroupSetNicknameRespAdapter();
    private static final long serialVersionUID = 0L;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupSetNicknameResp() {
        // Starts with no unknown fields.
        this(ByteString.EMPTY);
    }

    public CGroupSetNicknameResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public CGroupSetNicknameRespBuilder newBuilder() {
        CGroupSetNicknameRespBuilder cGroupSetNicknameRespBuilder = new CGroupSetNicknameRespBuilder();
        // Copying the unknown fields lets a rebuilt message keep bytes this type does not declare.
        cGroupSetNicknameRespBuilder.addUnknownFields(unknownFields());
        return cGroupSetNicknameRespBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CGroupSetNicknameResp;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // On the empty builder, replace clamps its end index 2 to length 0 and just inserts the
        // prefix, giving CGroupSetNicknameResp{}.
        return stringBuilder.replace(0, 2, "CGroupSetNicknameResp{").append('}').toString();
    }
}
