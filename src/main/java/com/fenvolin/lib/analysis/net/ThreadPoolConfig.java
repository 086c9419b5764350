/*
 * Holds the enum that names two kinds of thread pool, IO_BUSY and COMPUTE_BUSY.
 */
package com.fenvolin.lib.analysis.net;

import com.qualator.hack.Hack;

class ThreadPoolConfig {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    enum ThreadPoolType {
        IO_BUSY, COMPUTE_BUSY;

        static {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
