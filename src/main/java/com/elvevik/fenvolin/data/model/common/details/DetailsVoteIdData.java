package com.elvevik.fenvolin.data.model.common.details;


/**
 * A vote placeholder in the content: only the id of the vote it stands for.
 */
public class DetailsVoteIdData extends DetailsInfoIdData {
    private int voteId;

    public int getVoteId() {
        return voteId;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }
}
