/*
 * Blurs ARGB_8888 bitmaps in one of two ways. renderScriptBlur hands the pixels to RenderScript's
 * intrinsic blur. fastBlur runs two box passes in Java: first along rows into a scratch array,
 * then along columns back into the pixel array. Both work either on the given bitmap or on a
 * mutable ARGB_8888 copy, and return the bitmap they blurred.
 */
package com.elvevik.fenvolin.business.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs an ARGB_8888 bitmap, through RenderScript or in plain Java (a box blur).
 */
public class BlurUtils {

    /**
     * @param radius    blur radius, 0 < radius <= 25
     * @param canReuse  true to blur the bitmap in place, false to blur a copy
     */
    public static Bitmap renderScriptBlur(Context context, Bitmap bitmap, float radius, boolean canReuse) {
        // The result is written back into output, so when canReuse is true the given bitmap must
        // be mutable.
        Bitmap output = canReuse ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(rs, output);
            Allocation result = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(result);
            result.copyTo(output);
        } finally {
            // This runs in finally, so the RenderScript context is released even when the blur
            // throws.
            rs.destroy();
        }
        return output;
    }

    /**
     * @param radius   box radius in pixels
     * @param canReuse true to blur the bitmap in place, false to blur a copy
     */
    public static Bitmap fastBlur(Bitmap bitmap, int radius, boolean canReuse) {
        Bitmap output = canReuse ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            // A radius below 1 leaves the pixels unchanged, but a copy is still made when canReuse
            // is false.
            return output;
        }
        int w = output.getWidth();
        int h = output.getHeight();
        int[] pixels = new int[w * h];
        output.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The rows pass writes into tmp and the columns pass writes back into pixels, so the
        // finished blur ends up in pixels.
        boxPass(pixels, tmp, w, h, radius, true);
        boxPass(tmp, pixels, w, h, radius, false);
        output.setPixels(pixels, 0, w, 0, 0, w, h);
        return output;
    }

    private static void boxPass(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only the pixels summed. With
                // radius 2 at i = 0, k runs 0..2 and n = 3, so an edge pixel averages fewer
                // neighbours instead of using padding.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? src[line * w + k] : src[k * w + line];
                    // The unsigned shift keeps alpha in 0..255; the other channels are masked
                    // after a signed shift.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                dst[index] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
