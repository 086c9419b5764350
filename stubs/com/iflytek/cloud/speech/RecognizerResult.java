// Stand-in for iFlytek's com.iflytek.cloud.speech.RecognizerResult (the iFlytek SDK is not served
// by any registry): the JSON text of one recognition result.
package com.iflytek.cloud.speech;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
