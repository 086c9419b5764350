/*
 * Serializable reply to creating feedback: a result flag and a FeedbackItem.
 */
package com.jalnelix.android.feedback.vap.model;

import java.io.Serializable;

public class CreateFeedbackResponse implements Serializable {
    public boolean result;
    public FeedbackItem feedbackDO;
}
