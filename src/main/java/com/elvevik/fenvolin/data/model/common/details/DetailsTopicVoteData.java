/*
 * Holds the state of one vote block in a topic's details: its option nodes, the options already
 * voted, a vote count, a check flag and display fields. Identity depends on voteKey when it is set
 * and on inviteId otherwise. equals and hashCode both use that split, so instances can be compared
 * and placed in hash-based collections by key rather than by reference.
 */
package com.elvevik.fenvolin.data.model.common.details;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.data.model.response.RespTopicDetails;

import java.util.List;

public class DetailsTopicVoteData extends DetailsInfoIdData {
    private List<RespTopicDetails.InvitesBean.NodesBean> nodes;
    private List<String> votedOptions;
    private boolean check;
    private int VotedNum;
    private int inviteId;
    private boolean showCount;
    private String title;
    private String type;
    private String voteKey;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public int getVotedNum() {
        return VotedNum;
    }

    public void setVotedNum(int votedNum) {
        VotedNum = votedNum;
    }
    public int getInviteId() {
        return inviteId;
    }

    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }


    public boolean isShowCount() {
        return showCount;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVoteKey() {
        return voteKey;
    }

    public void setVoteKey(String voteKey) {
        this.voteKey = voteKey;
    }

    public List<RespTopicDetails.InvitesBean.NodesBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<RespTopicDetails.InvitesBean.NodesBean> nodes) {
        this.nodes = nodes;
    }

    public List<String> getVotedOptions() {
        return votedOptions;
    }

    public void setVotedOptions(List<String> votedOptions) {
        this.votedOptions = votedOptions;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public boolean equals(Object obj) {
        // res starts false, so null, other types, and a null voteKey with inviteId 0 all compare
        // unequal, even an instance compared with itself.
        boolean res = false;
        if(obj != null && obj instanceof DetailsTopicVoteData){
            // When this voteKey is null only inviteId is compared; the other object's voteKey and
            // showCount are not looked at.
            if(this.voteKey == null){
                if(inviteId != 0){
                    res = inviteId == ((DetailsTopicVoteData) obj).inviteId;
                }
            }else{
                // With a voteKey, the same key with a different showCount is unequal, e.g. key "a"
                // shown is not equal to key "a" hidden.
                res = this.voteKey.equals(((DetailsTopicVoteData) obj).voteKey) && this.showCount == ((DetailsTopicVoteData) obj).showCount;

            }

        }
        return res;
    }

    @Override
    public int hashCode() {
        if (voteKey == null) {
            // With no voteKey the inviteId itself is the hash, e.g. inviteId 42 hashes to 42.
            return inviteId;
        }
        // showCount is folded in as the low term: a key hash h gives 31h+1 when counts are shown
        // and 31h otherwise, with int overflow wrapping.
        return voteKey.hashCode() * 31 + (showCount ? 1 : 0);
    }
}
