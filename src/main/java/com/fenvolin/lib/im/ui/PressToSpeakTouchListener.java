/*
 * Turns touch events on the press-to-speak button into recording steps: a press starts recording,
 * a move updates the tip view, and a release sends or cancels. Every action it handles returns
 * true, so the button keeps receiving the gesture.
 */
package com.fenvolin.lib.im.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

/**
 * "Press to speak": recording while held; sliding up above the button and letting go cancels,
 * letting go on it sends.
 */
class PressToSpeakTouchListener implements View.OnTouchListener {
    private final ChatFragment fragment;

    PressToSpeakTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                try {
                    // The label changes only if startRecording does not throw; an IOException
                    // shows a toast instead, and the later steps check fragment.recording before
                    // acting.
                    fragment.startRecording(v.getContext());
                    fragment.pressToSpeakText.setText("松开 结束");
                } catch (IOException e) {
                    Toast.makeText(v.getContext(), "录音失败", Toast.LENGTH_SHORT).show();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (fragment.recording) {
                    // getY is measured from the button's top, so a negative value means the finger
                    // is above it; state 1 is set there and 0 otherwise.
                    fragment.recordTipView.setState(event.getY() < 0 ? 1 : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                fragment.pressToSpeakText.setText("按住 说话");
                if (fragment.recording) {
                    // A system cancel is handled like sliding up: the recording is dropped and the
                    // tip view hidden, not sent.
                    if (event.getY() < 0 || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        fragment.cancelRecording(v.getContext());
                        fragment.recordTipView.setVisibility(View.GONE);
                    } else {
                        fragment.stopRecording(v.getContext());
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
