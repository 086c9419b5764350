// Stand-in for iFlytek's com.iflytek.cloud.speech.SpeechListener (the iFlytek SDK is not served by
// any registry): told when a log-in to the speech service ends.
package com.iflytek.cloud.speech;

public interface SpeechListener {
    void onCompleted(SpeechError error);
}
