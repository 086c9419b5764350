// Stand-in for iFlytek's com.iflytek.cloud.ui.RecognizerDialogListener (the iFlytek SDK is not
// served by any registry): receives the recognition results or the error.
package com.iflytek.cloud.ui;

import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
