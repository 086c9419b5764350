package com.elvevik.fenvolin.util;

/** Told on every tick of a {@link CountdownTimer}. */
public interface TimerCallback {

    void refreshSaleCountdown();
}
