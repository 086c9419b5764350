/*
 * Carries a vote submission: an invite id, a vote key, and the keys of the chosen options.
 */
package com.elvevik.fenvolin.data.model.request;

import com.elvevik.fenvolin.model.IModel;

/**
 * Submits the chosen options of a vote.
 */
public class ReqSubmitVote implements IModel {
    private String inviteId;
    private String voteKey;
    /**
     * One string per chosen option; the list is stored as given.
     */
    private java.util.List<String> keys;

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getVoteKey() {
        return voteKey;
    }

    public void setVoteKey(String voteKey) {
        this.voteKey = voteKey;
    }

    public java.util.List<String> getKeys() {
        return keys;
    }

    public void setKeys(java.util.List<String> keys) {
        this.keys = keys;
    }
}
