// Stand-in for iFlytek's com.iflytek.cloud.speech.SpeechError (the iFlytek SDK is not served by
// any registry): why speech recognition failed.
package com.iflytek.cloud.speech;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
