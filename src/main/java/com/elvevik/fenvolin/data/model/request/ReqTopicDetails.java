/*
 * Request body naming one topic by topicId, a long that stays 0 until setTopicId is called.
 */
package com.elvevik.fenvolin.data.model.request;

import com.android.internal.util.Predicate;

public class ReqTopicDetails {

    private long topicId;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
