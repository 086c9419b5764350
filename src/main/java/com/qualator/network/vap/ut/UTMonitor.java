/*
 * Forwards monitor records to the WDUT event tracker: commit copies a MonitorBean's fields into a
 * PageEvent builder and submits it, dropping records that carry no time. Every Exception during
 * commit is printed and swallowed, so a bad record never reaches the caller.
 */
package com.qualator.network.vap.ut;

import android.text.TextUtils;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.jalnelix.vap.android.monitor.Monitor;
import com.jalnelix.vap.android.monitor.MonitorBean;
import com.qualator.network.vap.core.VapCore;

public class UTMonitor implements Monitor {

    // Never runs; only keeps a class reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void commit(MonitorBean monitorBean) {
        try {
            String time = monitorBean.getTime();
            // Null, empty and the literal "0" all count as no measurement; such a bean is logged
            // and not sent.
            if (TextUtils.isEmpty(time) || time.equals("0")) {
                Log.e("UTMonitor", "time == 0");
            } else {
                PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder();
                // The time string fills the arg1 slot of the event.
                builder.setEventId(monitorBean.getEventId())
                        .setPage(monitorBean.getPage())
                        .setArg1(monitorBean.getTime())
                        .setArg2(monitorBean.getArg2())
                        .setArg3(monitorBean.getArg3())
                        .setArgs(monitorBean.getArgs())
                        .setFailed(monitorBean.getFailed());
                WDUT.commitEvent(builder);

                // The full bean is printed only in debug configuration, while the finish line
                // below is logged on every successful submit.
                if (VapCore.getInstance().getConfiguration().isDebug()) {
                    Log.e("UTMonitor", "[model]:" + monitorBean);
                }

                Log.e("UTMonitor", "WDUT.commitEvent(builder) finished");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getVersion() {
        return "0.5.7.9";
    }
}
