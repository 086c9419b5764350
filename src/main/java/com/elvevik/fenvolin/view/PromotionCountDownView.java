/*
 * Shows a countdown as text. start records the remaining milliseconds and the client time they
 * were valid at, and each updateText call subtracts the time elapsed since then. The view
 * schedules no updates itself, so the text changes only when updateText is called.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PromotionCountDownView extends TextView {
    private long startMillis;
    private long remainingMillis;

    public PromotionCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long remaining, long clientTime) {
        remainingMillis = remaining;
        startMillis = clientTime;
        updateText();
    }

    public void updateText() {
        // Integer division drops partial seconds. Example: 3,725,400 ms with nothing elapsed is
        // 3725 s, shown as 1 hour, 2 minutes and 5 seconds. Hours are left out when zero, and
        // minutes are shown whenever hours or minutes are nonzero. At zero or below, the ended
        // text is shown.
        long secs = (remainingMillis - (System.currentTimeMillis() - startMillis)) / 1000 ;
        if (secs > 0) {
            int hours = getHours(secs);
            int minutes = getMinutes(secs);
            int seconds = getSeconds(secs);
            StringBuilder sb = new StringBuilder();
            if (hours > 0) {
                sb.append(hours).append("时");
            }
            if (minutes > 0 || hours > 0) {
                sb.append(minutes).append("分");
            }
            sb.append(seconds).append("秒");
            setText("距离结束：" + sb.toString());
        } else {
            setText("已结束");
        }
    }

    private int getHours(long secs) {
        return (int)(secs / 3600);
    }

    private int getMinutes(long secs) {
        // secs % 3600
        return (int)(secs % 3600 / 60);
    }

    private int getSeconds(long secs) {
        // secs % 3600 % 60
        return (int)(secs % 3600 % 60);
    }

}
