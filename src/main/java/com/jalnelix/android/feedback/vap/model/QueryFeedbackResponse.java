/*
 * One page of feedback items, the server time, and whether more pages follow.
 */
package com.jalnelix.android.feedback.vap.model;

import java.io.Serializable;
import java.util.List;

public class QueryFeedbackResponse implements Serializable {
    public boolean nextPage;
    public String serverTime;
    public List<FeedbackItem> items;
}
