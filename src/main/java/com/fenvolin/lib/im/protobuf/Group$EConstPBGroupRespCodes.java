/*
 * Lists the group-service failure codes a reply can carry and converts them between int and enum
 * for the protobuf lite runtime. Every code lies in 404001 to 404018. Its upper three digits are
 * 404, and its lower three count up from 001 in declaration order. getNumber returns the stored
 * code, and valueOf and the map from internalGetValueMap turn a code back into a constant. Both
 * return null for anything outside the eighteen listed codes, such as 200000.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

/**
 * Protobuf enum {@code EConstPBGroupRespCodes}
 */
public enum Group$EConstPBGroupRespCodes
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 业务错误码定义：
     * 前三位为http状态码，后三位为业务错误码
     * </pre>
     *
     * <code>PB_GROUP_NAME_TOO_LONG = 404001;</code>
     */
    PB_GROUP_NAME_TOO_LONG(0, 404001),
    /**
     * <code>PB_GROUP_ADD_MEMBER_ALEARDY_MEMBER = 404002;</code>
     */
    PB_GROUP_ADD_MEMBER_ALEARDY_MEMBER(1, 404002),
    /**
     * <code>PB_GROUP_ADD_MEMBER_NOT_FOLLOW = 404003;</code>
     */
    PB_GROUP_ADD_MEMBER_NOT_FOLLOW(2, 404003),
    /**
     * <code>PB_GROUP_ADD_MEMBER_TOO_MANY_MEMBER = 404004;</code>
     */
    PB_GROUP_ADD_MEMBER_TOO_MANY_MEMBER(3, 404004),
    /**
     * <code>PB_GROUP_ADD_MEMBER_ACK_SESSION_ERROR = 404005;</code>
     */
    PB_GROUP_ADD_MEMBER_ACK_SESSION_ERROR(4, 404005),
    /**
     * <code>PB_GROUP_NOT_GROUP_MEMBER = 404006;</code>
     */
    PB_GROUP_NOT_GROUP_MEMBER(5, 404006),
    /**
     * <code>PB_GROUP_RESUFE_ALL_USER = 404007;</code>
     */
    PB_GROUP_RESUFE_ALL_USER(6, 404007),
    /**
     * <code>PB_GROUP_NOT_GROUP_ADMIN = 404008;</code>
     */
    PB_GROUP_NOT_GROUP_ADMIN(7, 404008),
    /**
     * <code>PB_GROUP_DOES_NOT_EXIST = 404009;</code>
     */
    PB_GROUP_DOES_NOT_EXIST(8, 404009),
    /**
     * <code>PB_GROUP_CREATE_EXCEED_MAXNUM = 404010;</code>
     */
    PB_GROUP_CREATE_EXCEED_MAXNUM(9, 404010),
    /**
     * <code>PB_GROUP_EXIT_GROUP_IS_ADMIN = 404011;</code>
     */
    PB_GROUP_EXIT_GROUP_IS_ADMIN(10, 404011),
    /**
     * <code>PB_GROUP_JOIN_SESSION_TIMEOUT = 404012;</code>
     */
    PB_GROUP_JOIN_SESSION_TIMEOUT(11, 404012),
    /**
     * <code>PB_GROUP_JOIN_SESSION_ERROR = 404013;</code>
     */
    PB_GROUP_JOIN_SESSION_ERROR(12, 404013),
    /**
     * <code>PB_GROUP_INFO_SESSION_TIMEOUT = 404014;</code>
     */
    PB_GROUP_INFO_SESSION_TIMEOUT(13, 404014),
    /**
     * <code>PB_GROUP_INFO_SESSION_ERROR = 404015;</code>
     */
    PB_GROUP_INFO_SESSION_ERROR(14, 404015),
    /**
     * <code>PB_GROUP_NOTES_TOO_LONG = 404016;</code>
     */
    PB_GROUP_NOTES_TOO_LONG(15, 404016),
    /**
     * <code>PB_GROUP_ADD_MEMBER_TOO_MANY_GROUP = 404017;</code>
     */
    PB_GROUP_ADD_MEMBER_TOO_MANY_GROUP(16, 404017),
    /**
     * 功能不可用
     * <code>PB_GROUP_FEATURES_UNAVAILABLE = 404018;</code>
     */
    PB_GROUP_FEATURES_UNAVAILABLE(17, 404018),
            /**
             * The constructor indexes run 0 to 17 alongside codes 404001 to 404018, so each code
             * equals 404001 plus its index. Nothing in the code depends on that relation; lookups
             * go through explicit cases.
             */
            ;

    /**
     * <pre>
     * 业务错误码定义：
     * 前三位为http状态码，后三位为业务错误码
     * </pre>
     *
     * <code>PB_GROUP_NAME_TOO_LONG = 404001;</code>
     */
    public static final int PB_GROUP_NAME_TOO_LONG_VALUE = 404001;
    /**
     * <code>PB_GROUP_ADD_MEMBER_ALEARDY_MEMBER = 404002;</code>
     */
    public static final int PB_GROUP_ADD_MEMBER_ALEARDY_MEMBER_VALUE = 404002;
    /**
     * <code>PB_GROUP_ADD_MEMBER_NOT_FOLLOW = 404003;</code>
     */
    public static final int PB_GROUP_ADD_MEMBER_NOT_FOLLOW_VALUE = 404003;
    /**
     * <code>PB_GROUP_ADD_MEMBER_TOO_MANY_MEMBER = 404004;</code>
     */
    public static final int PB_GROUP_ADD_MEMBER_TOO_MANY_MEMBER_VALUE = 404004;
    /**
     * <code>PB_GROUP_ADD_MEMBER_ACK_SESSION_ERROR = 404005;</code>
     */
    public static final int PB_GROUP_ADD_MEMBER_ACK_SESSION_ERROR_VALUE = 404005;
    /**
     * <code>PB_GROUP_NOT_GROUP_MEMBER = 404006;</code>
     */
    public static final int PB_GROUP_NOT_GROUP_MEMBER_VALUE = 404006;
    /**
     * <code>PB_GROUP_RESUFE_ALL_USER = 404007;</code>
     */
    public static final int PB_GROUP_RESUFE_ALL_USER_VALUE = 404007;
    /**
     * <code>PB_GROUP_NOT_GROUP_ADMIN = 404008;</code>
     */
    public static final int PB_GROUP_NOT_GROUP_ADMIN_VALUE = 404008;
    /**
     * <code>PB_GROUP_DOES_NOT_EXIST = 404009;</code>
     */
    public static final int PB_GROUP_DOES_NOT_EXIST_VALUE = 404009;
    /**
     * <code>PB_GROUP_CREATE_EXCEED_MAXNUM = 404010;</code>
     */
    public static final int PB_GROUP_CREATE_EXCEED_MAXNUM_VALUE = 404010;
    /**
     * <code>PB_GROUP_EXIT_GROUP_IS_ADMIN = 404011;</code>
     */
    public static final int PB_GROUP_EXIT_GROUP_IS_ADMIN_VALUE = 404011;
    /**
     * <code>PB_GROUP_JOIN_SESSION_TIMEOUT = 404012;</code>
     */
    public static final int PB_GROUP_JOIN_SESSION_TIMEOUT_VALUE = 404012;
    /**
     * <code>PB_GROUP_JOIN_SESSION_ERROR = 404013;</code>
     */
    public static final int PB_GROUP_JOIN_SESSION_ERROR_VALUE = 404013;
    /**
     * <code>PB_GROUP_INFO_SESSION_TIMEOUT = 404014;</code>
     */
    public static final int PB_GROUP_INFO_SESSION_TIMEOUT_VALUE = 404014;
    /**
     * <code>PB_GROUP_INFO_SESSION_ERROR = 404015;</code>
     */
    public static final int PB_GROUP_INFO_SESSION_ERROR_VALUE = 404015;
    /**
     * <code>PB_GROUP_NOTES_TOO_LONG = 404016;</code>
     */
    public static final int PB_GROUP_NOTES_TOO_LONG_VALUE = 404016;
    /**
     * <code>PB_GROUP_ADD_MEMBER_TOO_MANY_GROUP = 404017;</code>
     */
    public static final int PB_GROUP_ADD_MEMBER_TOO_MANY_GROUP_VALUE = 404017;
    /**
     * 功能不可用
     * <code>PB_GROUP_FEATURES_UNAVAILABLE = 404018;</code>
     */
    public static final int PB_GROUP_FEATURES_UNAVAILABLE_VALUE = 404018;


    @Override
    public final int getNumber() {
        // Returns the full six-digit code, e.g. 404009 for PB_GROUP_DOES_NOT_EXIST. It splits as
        // 404009 / 1000 = 404 for the status part and 404009 % 1000 = 9 for the business part.
        return value;
    }

    /**
     * Each code needs its own case here. A new constant without a matching case would still
     * serialize through getNumber, but valueOf, and so the runtime lookup map, would return null
     * for it.
     */
    public static Group$EConstPBGroupRespCodes valueOf(int value) {
        switch (value) {
            // Cases follow ascending code order, matching the declaration order, so each pairing
            // can be checked line by line against the constant list.
            case 404001:
                return PB_GROUP_NAME_TOO_LONG;
            case 404002:
                return PB_GROUP_ADD_MEMBER_ALEARDY_MEMBER;
            case 404003:
                return PB_GROUP_ADD_MEMBER_NOT_FOLLOW;
            case 404004:
                return PB_GROUP_ADD_MEMBER_TOO_MANY_MEMBER;
            case 404005:
                return PB_GROUP_ADD_MEMBER_ACK_SESSION_ERROR;
            case 404006:
                return PB_GROUP_NOT_GROUP_MEMBER;
            case 404007:
                return PB_GROUP_RESUFE_ALL_USER;
            case 404008:
                return PB_GROUP_NOT_GROUP_ADMIN;
            case 404009:
                return PB_GROUP_DOES_NOT_EXIST;
            case 404010:
                return PB_GROUP_CREATE_EXCEED_MAXNUM;
            case 404011:
                return PB_GROUP_EXIT_GROUP_IS_ADMIN;
            case 404012:
                return PB_GROUP_JOIN_SESSION_TIMEOUT;
            case 404013:
                return PB_GROUP_JOIN_SESSION_ERROR;
            case 404014:
                return PB_GROUP_INFO_SESSION_TIMEOUT;
            case 404015:
                return PB_GROUP_INFO_SESSION_ERROR;
            case 404016:
                return PB_GROUP_NOTES_TOO_LONG;
            case 404017:
                return PB_GROUP_ADD_MEMBER_TOO_MANY_GROUP;
            case 404018:
                return PB_GROUP_FEATURES_UNAVAILABLE;
            // Any other number, such as a bare 404 or a success status, falls here. Callers
            // receive null and must handle it; no exception is thrown.
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Group$EConstPBGroupRespCodes>
    internalGetValueMap() {
        // Returns the one shared instance stored in the static field, so repeated calls hand out
        // the same object.
        return internalValueMap;
    }

    /**
     * An anonymous EnumLiteMap kept in a static field and assigned during class initialization
     * after the constants are constructed. Its only behaviour is forwarding to valueOf.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<Group$EConstPBGroupRespCodes>
            internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Group$EConstPBGroupRespCodes>() {
                @Override
                public Group$EConstPBGroupRespCodes findValueByNumber(int number) {
                    // Delegating keeps the runtime's number lookup and direct valueOf calls in
                    // agreement. An unlisted code such as 404019 gives null on both paths.
                    return Group$EConstPBGroupRespCodes.valueOf(number);
                }
            };

    /**
     * Holds the wire code assigned at construction. It is final, so each constant's number stays
     * fixed for the life of the process.
     */
    private final int value;

    static {
        // Boolean.FALSE auto-unboxes to false, so the body is skipped and class initialization
        // prints nothing. Hack must still be on the compile classpath for this to build.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only the second argument is stored, and the declaration index is dropped. So
     * PB_GROUP_FEATURES_UNAVAILABLE(17, 404018) yields 404018 from getNumber.
     */
    Group$EConstPBGroupRespCodes(int index, int value) {
        this.value = value;
    }
}
