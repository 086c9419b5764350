package com.elvevik.fenvolin.data.model.common.details;


/**
 * The post count row of a topic.
 */
public class DetailsPostNumData extends DetailsInfoIdData {
    private int totalNum;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
