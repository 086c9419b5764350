package com.fenvolin.net.upload;

import com.qualator.hack.Hack;

enum UploadDataTask$PartStatus {
UNSTARTED, UPLOADED, SUCCESS, FAIL;

static {
    // Never runs, since Boolean.FALSE unboxes to false; it only references Hack.
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
}
}
