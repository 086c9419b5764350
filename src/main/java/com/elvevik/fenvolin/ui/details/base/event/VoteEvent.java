/*
 * Immutable vote event holding the item id, an integer invite id, one key string and a list of
 * keys. The list reference is stored as given, so later changes to the caller's list show through
 * getKeys.
 */
package com.elvevik.fenvolin.ui.details.base.event;

import com.android.internal.util.Predicate;

import java.util.List;

/**
 * Desc: 点赞事件
 */

public class VoteEvent extends InfoEvent {

    private int inviteId;
    private String voteKey;
    private List<String> keys;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public VoteEvent(long infoId, int inviteId, String key, List<String> keys) {
        super(infoId);
        this.inviteId = inviteId;
        this.voteKey = key;
        this.keys = keys;
    }

    public int getInviteId() {
        return inviteId;
    }

    public String getVoteKey() {
        return voteKey;
    }

    public List<String> getKeys() {
        return keys;
    }
}
