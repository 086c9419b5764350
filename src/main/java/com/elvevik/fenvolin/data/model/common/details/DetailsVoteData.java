/*
 * Models a vote block: title, type, key, vote count, invite id, two flags, the option nodes typed
 * as the content-details response's NodesBean, and the options already voted. Equality uses the
 * vote key and the count flag when a key exists, and the invite id otherwise.
 */
package com.elvevik.fenvolin.data.model.common.details;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.data.model.response.RespContentDetails;

import java.util.List;

public class DetailsVoteData extends DetailsInfoIdData{

    private String title;
    private String type;
    private String voteKey;
    private int VotedNum;
    private int inviteId;
    private boolean showCount;
    private boolean check;

    private List<RespContentDetails.InvitesBean.NodesBean> nodes;
    /**
     * Option strings; stays null until setVotedOptions is called.
     */
    private List<String> votedOptions;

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

    public List<RespContentDetails.InvitesBean.NodesBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<RespContentDetails.InvitesBean.NodesBean> nodes) {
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

        if (obj == null || !(obj instanceof DetailsVoteData)) {
            return false;
        } else if (voteKey == null) {
            return inviteId != 0 && inviteId == ((DetailsVoteData) obj).inviteId;
        }

        // With a key, both the key and showCount must agree: keys "a" and "a" with showCount true
        // and false give false. Title, nodes, count and voted options never count.
        return voteKey.equals(((DetailsVoteData) obj).voteKey) && showCount == ((DetailsVoteData) obj).showCount;
    }

}
