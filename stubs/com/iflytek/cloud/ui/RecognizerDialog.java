// Stand-in for iFlytek's com.iflytek.cloud.ui.RecognizerDialog (the iFlytek SDK is not served by
// any registry). Speech recognition is not rebuilt: show() answers as when the speech service
// can't be reached, with an onError on the listener and no dialog left open.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.cloud.speech.SpeechError;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog extends Dialog {
    /** The error code the SDK gives when the service can't be reached. */
    private static final int ERROR_NO_NETWORK = 20001;

    private final Map<String, String> parameters = new HashMap<String, String>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context) {
        super(context);
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (listener != null) {
            listener.onError(new SpeechError(ERROR_NO_NETWORK, "speech service unreachable"));
        }
    }
}
