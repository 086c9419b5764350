package com.fenvolin.lib.im.handler;

/**
 * A group member as the group-members answer gives it.
 */
public class GroupMemberInfo {
    public int memberType;
    public String nickName;
    /** Until when (server time) the member may not speak; 0 when not silenced. */
    public long silenced;

    @Override
    public String toString() {
        return "{type:" + memberType + ",nickName:" + nickName + ",silenced:" + silenced + "}";
    }
}
