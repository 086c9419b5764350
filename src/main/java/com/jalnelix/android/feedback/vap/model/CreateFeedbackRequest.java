/*
 * Carries a feedback message's content and replyId, extending BaseRequest.
 */
package com.jalnelix.android.feedback.vap.model;

import com.jalnelix.vap.android.BaseRequest;

public class CreateFeedbackRequest extends BaseRequest {
    public String content;
    public long replyId;
}
