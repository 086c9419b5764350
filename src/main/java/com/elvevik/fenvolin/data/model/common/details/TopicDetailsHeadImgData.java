/*
 * Carries the header of a topic details screen: the header image URL and the joiners list with
 * their count, taken from the topic response types.
 */
package com.elvevik.fenvolin.data.model.common.details;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.data.model.response.RespTopicDetails;

import java.util.List;

public class TopicDetailsHeadImgData extends DetailsInfoIdData {
    private String imgUrl;
    private List<RespTopicDetails.Joiners> joiners;
    private int joinerNum;
    private int imgWidth;
    private int imgHeight;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<RespTopicDetails.Joiners> getJoiners() {
        return joiners;
    }

    public void setJoiners(List<RespTopicDetails.Joiners> joiners) {
        this.joiners = joiners;
    }

    public int getJoinerNum() {
        return joinerNum;
    }

    public void setJoinerNum(int joinerNum) {
        this.joinerNum = joinerNum;
    }

    /**
     * Equality looks at joinerNum alone, so two headers with different images or joiner lists but
     * the same count compare equal. A null or other-typed argument fails the instanceof test and
     * gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof TopicDetailsHeadImgData && this.joinerNum == ((TopicDetailsHeadImgData) obj).joinerNum;
    }
}
