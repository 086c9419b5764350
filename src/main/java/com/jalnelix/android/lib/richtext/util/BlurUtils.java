package com.jalnelix.android.lib.richtext.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs for the low-resolution image previews: RenderScript's intrinsic blur, or a box blur in
 * Java where RenderScript fails.
 */
public class BlurUtils {

    /**
     * Blurs with ScriptIntrinsicBlur (radius up to 25). With canReuseInBitmap the result is
     * written into the given bitmap, otherwise into a copy.
     */
    public static Bitmap blurWithRenderScript(Context context, Bitmap bitmap, float radius, boolean canReuseInBitmap) {
        Bitmap out = canReuseInBitmap ? bitmap : bitmap.copy(bitmap.getConfig(), true);
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(rs, out);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(Math.max(0.1f, Math.min(25f, radius)));
            script.setInput(input);
            script.forEach(output);
            output.copyTo(out);
        } finally {
            rs.destroy();
        }
        return out;
    }

    /**
     * Box blur of the given radius, one horizontal and one vertical pass, on ARGB pixels.
     */
    public static Bitmap fastBlur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        Bitmap out = canReuseInBitmap ? bitmap : bitmap.copy(bitmap.getConfig(), true);
        if (radius < 1) {
            return out;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxPass(pixels, tmp, w, h, radius, 1, w);
        boxPass(tmp, pixels, h, w, radius, w, 1);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each run of length lines along one axis: step is the pixel distance along the
     * run, lineStep the distance between runs.
     */
    private static void boxPass(int[] src, int[] dst, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
