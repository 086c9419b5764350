/*
 * Immutable Wire protobuf message with ten optional fields under tags 1 to 10: eight strings, two
 * bytes values and a user type enum. The eleven-argument constructor passes ADAPTER and the
 * unknown fields to the Message base and stores every field exactly as passed. newBuilder copies
 * all ten into a mutable builder, and equals, hashCode and toString walk the unknown fields and
 * then the fields in tag order.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 用户登陆im（im登陆request）
 */
public final class CUserLoginReq extends Message<CUserLoginReq, CUserLoginReqBuilder> {
    public static final ProtoAdapter<CUserLoginReq> ADAPTER = new CUserLoginReqAdapter();

    /**
     * Like the other DEFAULT_ constants, this is only a declared default for an absent field. The
     * constructor stores whatever it receives, including null.
     */
    public static final ByteString DEFAULT_IM_TOKEN = ByteString.EMPTY;

    public static final String DEFAULT_USERNAME = "";

    public static final String DEFAULT_PASSWD = "";

    /**
     * Each field is identified on the wire by its tag, not by where it sits in this class. The
     * interleaved DEFAULT_ constants therefore have no effect on encoding.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String username;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String passwd;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString im_token;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sid;

    public static final String DEFAULT_SID = "";

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String uss;

    public static final String DEFAULT_USS = "";

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String client_version;

    public static final String DEFAULT_CLIENT_VERSION = "";

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString device_token;

    public static final ByteString DEFAULT_DEVICE_TOKEN = ByteString.EMPTY;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String wx_openid;

    public static final String DEFAULT_WX_OPENID = "";

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String wx_openid_secret;

    public static final String DEFAULT_WX_OPENID_SECRET = "";

    /**
     * Declared default for an absent user_type. It is not applied when null is passed to the
     * constructor.
     */
    public static final EConstPBUserTypes DEFAULT_USER_TYPE = EConstPBUserTypes.PB_USER_TYPE_BUYERS;

    @WireField(
        tag = 10,
        adapter = "com.fenvolin.lib.im.wire.user.EConstPBUserTypes#ADAPTER"
    )
    public final EConstPBUserTypes user_type;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Arguments are positional and several share the type String, so swapping two of them, such as
     * sid and uss, still compiles but fills the wrong fields.
     */
    public CUserLoginReq(String username, String passwd, ByteString im_token, String sid, String uss, String client_version, ByteString device_token, String wx_openid, String wx_openid_secret, EConstPBUserTypes user_type) {
        this(username, passwd, im_token, sid, uss, client_version, device_token, wx_openid, wx_openid_secret, user_type, ByteString.EMPTY);
    }

    /**
     * The class has no list fields, so nothing is copied. Every reference is kept as given, with
     * null standing for an unset field.
     */
    public CUserLoginReq(String username, String passwd, ByteString im_token, String sid, String uss, String client_version, ByteString device_token, String wx_openid, String wx_openid_secret, EConstPBUserTypes user_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.username = username;
        this.passwd = passwd;
        this.im_token = im_token;
        this.sid = sid;
        this.uss = uss;
        this.client_version = client_version;
        this.device_token = device_token;
        this.wx_openid = wx_openid;
        this.wx_openid_secret = wx_openid_secret;
        this.user_type = user_type;
    }

    @Override
    public CUserLoginReqBuilder newBuilder() {
        // Strings, ByteStrings and enum constants are immutable, so the builder shares the same
        // references.
        CUserLoginReqBuilder builder = new CUserLoginReqBuilder();
        builder.username = username;
        builder.passwd = passwd;
        builder.im_token = im_token;
        builder.sid = sid;
        builder.uss = uss;
        builder.client_version = client_version;
        builder.device_token = device_token;
        builder.wx_openid = wx_openid;
        builder.wx_openid_secret = wx_openid_secret;
        builder.user_type = user_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CUserLoginReq)) return false;
        CUserLoginReq o = (CUserLoginReq) other;
        // A field null on one side and set on the other makes the messages unequal, even when the
        // set value equals its DEFAULT_ constant.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(username, o.username)
                && com.squareup.wire.internal.Internal.equals(passwd, o.passwd)
                && com.squareup.wire.internal.Internal.equals(im_token, o.im_token)
                && com.squareup.wire.internal.Internal.equals(sid, o.sid)
                && com.squareup.wire.internal.Internal.equals(uss, o.uss)
                && com.squareup.wire.internal.Internal.equals(client_version, o.client_version)
                && com.squareup.wire.internal.Internal.equals(device_token, o.device_token)
                && com.squareup.wire.internal.Internal.equals(wx_openid, o.wx_openid)
                && com.squareup.wire.internal.Internal.equals(wx_openid_secret, o.wx_openid_secret)
                && com.squareup.wire.internal.Internal.equals(user_type, o.user_type);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed.
        // Starting from the unknown-field hash, each of the ten fields in tag order multiplies by
        // 37 and adds its own hash, or 0 when null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (username != null ? username.hashCode() : 0);
            result = result * 37 + (passwd != null ? passwd.hashCode() : 0);
            result = result * 37 + (im_token != null ? im_token.hashCode() : 0);
            result = result * 37 + (sid != null ? sid.hashCode() : 0);
            result = result * 37 + (uss != null ? uss.hashCode() : 0);
            result = result * 37 + (client_version != null ? client_version.hashCode() : 0);
            result = result * 37 + (device_token != null ? device_token.hashCode() : 0);
            result = result * 37 + (wx_openid != null ? wx_openid.hashCode() : 0);
            result = result * 37 + (wx_openid_secret != null ? wx_openid_secret.hashCode() : 0);
            result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, each in tag order.
        if (username != null) builder.append(", username=").append(username);
        if (passwd != null) builder.append(", passwd=").append(passwd);
        if (im_token != null) builder.append(", im_token=").append(im_token);
        if (sid != null) builder.append(", sid=").append(sid);
        if (uss != null) builder.append(", uss=").append(uss);
        if (client_version != null) builder.append(", client_version=").append(client_version);
        if (device_token != null) builder.append(", device_token=").append(device_token);
        if (wx_openid != null) builder.append(", wx_openid=").append(wx_openid);
        if (wx_openid_secret != null) builder.append(", wx_openid_secret=").append(wx_openid_secret);
        if (user_type != null) builder.append(", user_type=").append(user_type);
        // For example, only username u1 and user_type PB_USER_TYPE_BUYERS set prints
        // CUserLoginReq{username=u1, user_type=PB_USER_TYPE_BUYERS}.
        return builder.replace(0, 2, "CUserLoginReq{").append('}').toString();
    }

    private static final long serialVersionUID = 0L;
}
