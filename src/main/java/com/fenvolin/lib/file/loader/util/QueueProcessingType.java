/*
 * Names the two orders in which queued tasks can be taken: FIFO or LIFO.
 */
package com.fenvolin.lib.file.loader.util;

import com.qualator.hack.Hack;

public enum QueueProcessingType {
    FIFO, LIFO;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
