/*
 * Request body naming one activity by its long id, which is exposed both as a public field and
 * through a getter and setter.
 */
package com.elvevik.fenvolin.data.model.request;

import com.android.internal.util.Predicate;

public class ReqActivityDetails {
    public long activityId;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getActivityId() {
        return activityId;
    }
}
