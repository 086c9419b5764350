/*
 * Holds two fixed format lists of the type CaptureHandler takes as its format hint: one list with
 * only QR codes, and one with nine one-dimensional formats.
 */
package com.elvevik.fenvolin.zxing.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Vector;

/** The code formats the scan screen decodes: QR codes and one-dimensional product codes. */
public final class ScanFormats {

    public static final Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector<BarcodeFormat>(
            Arrays.asList(BarcodeFormat.QR_CODE));

    public static final Vector<BarcodeFormat> ONE_D_FORMATS = new Vector<BarcodeFormat>(Arrays.asList(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
            BarcodeFormat.CODABAR));

    /**
     * The constructor is private, so the class serves only to hold the two constants.
     */
    private ScanFormats() {
    }
}
