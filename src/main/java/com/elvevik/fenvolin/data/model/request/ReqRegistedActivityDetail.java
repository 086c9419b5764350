/*
 * Request naming a registered activity by a string activity id plus a main contract id; both are
 * set in the constructor and can be replaced later.
 */
package com.elvevik.fenvolin.data.model.request;

import com.android.internal.util.Predicate;

public class ReqRegistedActivityDetail {

    private String activityId;
    private String mainContractId;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ReqRegistedActivityDetail(String activityId, String mainContractId) {
        this.activityId = activityId;
        this.mainContractId = mainContractId;
    }

    public String getActivityId() {
        return activityId;
    }

    /**
     * Both setters return this, so a value can be changed and the request passed on in one
     * expression.
     */
    public ReqRegistedActivityDetail setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public String getMainContractId() {
        return mainContractId;
    }

    public ReqRegistedActivityDetail setMainContractId(String mainContractId) {
        this.mainContractId = mainContractId;
        return this;
    }
}
