/*
 * Pairs a host name with a measured speed for MtaReporter.reportSpeedTest. Equality and hashing
 * use both fields, and both read host directly, so it must be non-null.
 */
package com.fenvolin.lib.monitor;

import com.android.internal.util.Predicate;

public class SpeedHost {
    public String host;
    public int speed;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if(obj instanceof SpeedHost){
            SpeedHost object = (SpeedHost)obj;
            if(host.equals(object.host) && speed == object.speed){
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return host.hashCode() + speed;
    }
}
