package com.fenvolin.lib.im.request;

import com.fenvolin.lib.im.wire.group.CGroupGetOfflineMsgReq;
import com.fenvolin.lib.im.wire.group.CGroupMsgAckReq;

/**
 * Builds the requests the chat screens send on the IM connection.
 */
public class RequestFactory {

    /** Marks everything received from the participant as read. */
    public static ReadMarkRequest createReadMarkRequest(long participantId) {
        return new ReadMarkRequest("msg", "read_mark",
                CGroupMsgAckReq.ADAPTER.encode(new CGroupMsgAckReq(participantId, Long.MAX_VALUE)));
    }

    /** Asks for up to count messages of the participant older than maxMsgId (answered with CGroupGetOfflineMsgResp). */
    public static ReadMarkRequest createHistoryRequest(long participantId, long maxMsgId, long maxTime, int count) {
        return new ReadMarkRequest("msg", "history",
                CGroupGetOfflineMsgReq.ADAPTER.encode(new CGroupGetOfflineMsgReq(participantId, maxMsgId, count)));
    }
}
