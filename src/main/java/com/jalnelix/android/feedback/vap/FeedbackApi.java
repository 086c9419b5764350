/*
 * Declares three remote feedback calls: create a feedback, query feedback, and count unread
 * replies. Each returns nothing and hands its result to the ResultCallback. The @Api annotation
 * tags each call with the "houtu" scope, a "feedback.*" name and version "1.0".
 */
package com.jalnelix.android.feedback.vap;

import com.jalnelix.android.feedback.vap.model.CreateFeedbackRequest;
import com.jalnelix.android.feedback.vap.model.CreateFeedbackResponse;
import com.jalnelix.android.feedback.vap.model.QueryFeedbackRequest;
import com.jalnelix.android.feedback.vap.model.QueryFeedbackResponse;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;

public interface FeedbackApi {

    @Api(scope = "houtu", name = "feedback.createFeedback", version = "1.0")
    public void createFeedback(CreateFeedbackRequest request, ResultCallback<CreateFeedbackResponse> resultCallback);

    @Api(scope = "houtu", name = "feedback.queryFeedback", version = "1.0")
    public void queryFeedback(QueryFeedbackRequest request, ResultCallback<QueryFeedbackResponse> resultCallback);

    /**
     * Takes no request object; the count arrives as an Integer.
     */
    @Api(scope = "houtu", name = "feedback.unreadFeedbackCount", version = "1.0")
    public void unreadFeedbackCount(ResultCallback<Integer> resultCallback);

}
