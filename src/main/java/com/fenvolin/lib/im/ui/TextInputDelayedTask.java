package com.fenvolin.lib.im.ui;

/**
 * Switches the input bar to typing once the keyboard is down.
 */
class TextInputDelayedTask implements Runnable {
    private final ChatFragment fragment;

    TextInputDelayedTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showTextInput();
    }
}
