/*
 * Converts the two wire numbers of a group-join acknowledgement to enum constants and back for the
 * protobuf lite runtime. Each constant stores its wire number, which getNumber returns. valueOf
 * and the map from internalGetValueMap go the other way and give null for any number other than 1
 * or 2.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

/**
 * Protobuf enum {@code EConstGroupJoinAckType}
 *
 * <pre>
 * 群成员对加群请求的确认
 * </pre>
 */
public enum Group$EConstGroupJoinAckType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 同意入群
     * </pre>
     *
     * <code>PB_GROUP_JOIN_ACK_YES = 1;</code>
     */
    PB_GROUP_JOIN_ACK_YES(0, 1),
    /**
     * <pre>
     * 不同意入群
     * </pre>
     *
     * <code>PB_GROUP_JOIN_ACK_NO = 2;</code>
     */
    PB_GROUP_JOIN_ACK_NO(1, 2),
            ;

    /**
     * <pre>
     * 同意入群
     * </pre>
     *
     * <code>PB_GROUP_JOIN_ACK_YES = 1;</code>
     */
    public static final int PB_GROUP_JOIN_ACK_YES_VALUE = 1;
    /**
     * <pre>
     * 不同意入群
     * </pre>
     *
     * <code>PB_GROUP_JOIN_ACK_NO = 2;</code>
     */
    public static final int PB_GROUP_JOIN_ACK_NO_VALUE = 2;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Looks a constant up by wire number, unlike the implicit String overload that matches names.
     * A reply carrying 0 or 3 yields null, so callers must check before use.
     */
    public static Group$EConstGroupJoinAckType valueOf(int value) {
        switch (value) {
            case 1:
                return PB_GROUP_JOIN_ACK_YES;
            case 2:
                return PB_GROUP_JOIN_ACK_NO;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Group$EConstGroupJoinAckType>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static com.google.protobuf.Internal.EnumLiteMap<Group$EConstGroupJoinAckType>
            internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Group$EConstGroupJoinAckType>() {
                @Override
                public Group$EConstGroupJoinAckType findValueByNumber(int number) {
                    return Group$EConstGroupJoinAckType.valueOf(number);
                }
            };

    private final int value;

    static {
        // Boolean.FALSE unboxes to false, so this print never runs while the class initializes.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The index argument is not kept, so PB_GROUP_JOIN_ACK_NO(1, 2) reports 2 from getNumber.
     */
    Group$EConstGroupJoinAckType(int index, int value) {
        this.value = value;
    }
}
