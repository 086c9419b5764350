package com.jalnelix.android.feedback.vap.model;

import com.jalnelix.vap.android.BaseRequest;

public class QueryFeedbackRequest extends BaseRequest {
    /** Server time of the first page; later pages are anchored to it. */
    public String time;
    public int pageNumber;
}
