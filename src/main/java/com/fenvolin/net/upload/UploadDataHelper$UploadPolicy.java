package com.fenvolin.net.upload;

import com.qualator.hack.Hack;

public enum UploadDataHelper$UploadPolicy{
            WHOLE, BLOCK;

            static {
                // Never runs, since Boolean.FALSE unboxes to false; it only references Hack.
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }
