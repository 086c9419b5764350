package com.fenvolin.weishop.request;

/** The answer to a recommendation: its code (10001 one a day, 10002 same good within 7 days). */
public class RecommendResult {
    public String code;
    public String message;
}
