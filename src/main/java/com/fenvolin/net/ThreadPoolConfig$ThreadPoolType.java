package com.fenvolin.net;

import com.qualator.hack.Hack;

enum ThreadPoolConfig$ThreadPoolType {
IO_BUSY, COMPUTE_BUSY;

static {
    // Never runs, since Boolean.FALSE unboxes to false; it only references Hack.
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
}
}
