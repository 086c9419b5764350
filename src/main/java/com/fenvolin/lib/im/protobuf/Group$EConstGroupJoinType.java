/*
 * Converts between the three wire numbers of a group's join policy and enum constants for the
 * protobuf lite runtime. Each constant holds its wire number for getNumber. valueOf and the shared
 * lookup map from internalGetValueMap turn a number back into a constant. Both return null for
 * numbers outside 1 to 3, so unknown input never becomes one of the policies.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

/**
 * Protobuf enum {@code EConstGroupJoinType}
 *
 * <pre>
 * 群加入方式
 * </pre>
 */
public enum Group$EConstGroupJoinType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 允许任何人加入
     * </pre>
     *
     * <code>PB_GROUP_JOIN_TYPE_ALLOW = 1;</code>
     */
    PB_GROUP_JOIN_TYPE_ALLOW(0, 1),
    /**
     * <pre>
     * 不允许任何人加入
     * </pre>
     *
     * <code>PB_GROUP_JOIN_TYPE_RESUFE = 2;</code>
     */
    PB_GROUP_JOIN_TYPE_RESUFE(1, 2),
    /**
     * <pre>
     * 需要组内成员确认加入
     * </pre>
     *
     * <code>PB_GROUP_JOIN_TYPE_CHECK = 3;</code>
     */
    PB_GROUP_JOIN_TYPE_CHECK(2, 3),
            ;

    /**
     * <pre>
     * 允许任何人加入
     * </pre>
     *
     * <code>PB_GROUP_JOIN_TYPE_ALLOW = 1;</code>
     */
    public static final int PB_GROUP_JOIN_TYPE_ALLOW_VALUE = 1;
    /**
     * <pre>
     * 不允许任何人加入
     * </pre>
     *
     * <code>PB_GROUP_JOIN_TYPE_RESUFE = 2;</code>
     */
    public static final int PB_GROUP_JOIN_TYPE_RESUFE_VALUE = 2;
    /**
     * <pre>
     * 需要组内成员确认加入
     * </pre>
     *
     * <code>PB_GROUP_JOIN_TYPE_CHECK = 3;</code>
     */
    public static final int PB_GROUP_JOIN_TYPE_CHECK_VALUE = 3;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Maps 1, 2 and 3 to the allow, refuse and member-check policies. 0, negatives and anything
     * from 4 up return null rather than throwing.
     */
    public static Group$EConstGroupJoinType valueOf(int value) {
        switch (value) {
            case 1:
                return PB_GROUP_JOIN_TYPE_ALLOW;
            case 2:
                return PB_GROUP_JOIN_TYPE_RESUFE;
            case 3:
                return PB_GROUP_JOIN_TYPE_CHECK;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Group$EConstGroupJoinType>
    internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Built once during class initialization, after the constants exist. Every lookup delegates to
     * valueOf, so both paths agree on which numbers are known.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<Group$EConstGroupJoinType>
            internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Group$EConstGroupJoinType>() {
                @Override
                public Group$EConstGroupJoinType findValueByNumber(int number) {
                    return Group$EConstGroupJoinType.valueOf(number);
                }
            };

    private final int value;

    static {
        // The condition is never true, so nothing prints when the class loads.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The index is discarded, so PB_GROUP_JOIN_TYPE_CHECK(2, 3) reports 3 from getNumber, not 2.
     */
    Group$EConstGroupJoinType(int index, int value) {
        this.value = value;
    }
}
