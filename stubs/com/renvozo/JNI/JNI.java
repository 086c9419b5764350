// Stand-in for com.renvozo.JNI.JNI (no registry serves it; it was a native image-filter library).
// The filters are done here in Java on the bitmap's pixels: each type is a colour matrix, Lomo adds
// a vignette and tilt-shift blurs the top and bottom bands.
package com.renvozo.JNI;

import android.content.Context;
import android.graphics.Bitmap;

public class JNI {
    private static final int VINTAGE = 0, BRONZE = 1, HDR = 2, LOMO = 3, ABSINTHE = 4, FADED = 5,
            INK = 6, TILT_SHIFT = 7, SOFT = 8, COOL = 9;

    /** Rows r, g, b of a 3x4 colour matrix (the last column is the offset). */
    private static final float[][] MATRICES = new float[10][];

    static {
        MATRICES[VINTAGE] = new float[]{0.50f, 0.45f, 0.15f, 20, 0.40f, 0.45f, 0.12f, 15, 0.30f, 0.35f, 0.10f, 10};
        MATRICES[BRONZE] = new float[]{0.45f, 0.70f, 0.15f, 10, 0.35f, 0.55f, 0.10f, 0, 0.22f, 0.35f, 0.08f, -10};
        MATRICES[HDR] = new float[]{1.60f, -0.20f, -0.20f, -25, -0.20f, 1.60f, -0.20f, -25, -0.20f, -0.20f, 1.60f, -25};
        MATRICES[LOMO] = new float[]{1.40f, -0.10f, -0.10f, -10, -0.10f, 1.40f, -0.10f, -10, -0.10f, -0.10f, 1.30f, -20};
        MATRICES[ABSINTHE] = new float[]{0.80f, 0.10f, 0, 0, 0.10f, 1.00f, 0.10f, 20, 0, 0.10f, 0.60f, 0};
        MATRICES[FADED] = new float[]{0.80f, 0.10f, 0.05f, 40, 0.05f, 0.80f, 0.05f, 30, 0.05f, 0.05f, 0.70f, 25};
        MATRICES[INK] = new float[]{0.45f, 0.88f, 0.17f, -35, 0.45f, 0.88f, 0.17f, -35, 0.45f, 0.88f, 0.17f, -35};
        MATRICES[TILT_SHIFT] = new float[]{1.15f, 0, 0, 0, 0, 1.15f, 0, 0, 0, 0, 1.15f, 0};
        MATRICES[SOFT] = new float[]{0.85f, 0, 0, 40, 0, 0.85f, 0, 40, 0, 0, 0.85f, 40};
        MATRICES[COOL] = new float[]{0.85f, 0, 0, 0, 0, 0.95f, 0.05f, 5, 0, 0.10f, 1.10f, 25};
    }

    /** The native library was loaded here; the Java filters need nothing. */
    public static void init(Context context) {
    }

    /** Filters a mutable bitmap in place; an unknown type leaves it as it is. */
    public static void filter(Bitmap bitmap, int type) {
        if (type < 0 || type >= MATRICES.length) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        if (type == TILT_SHIFT) {
            blurBands(px, w, h);
        }
        float[] m = MATRICES[type];
        float cx = w / 2f, cy = h / 2f, maxD = cx * cx + cy * cy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x, c = px[i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                float k = 1f;
                if (type == LOMO) {
                    float dx = x - cx, dy = y - cy;
                    k = 1f - 0.6f * (dx * dx + dy * dy) / maxD;
                }
                int nr = clamp((m[0] * r + m[1] * g + m[2] * b + m[3]) * k);
                int ng = clamp((m[4] * r + m[5] * g + m[6] * b + m[7]) * k);
                int nb = clamp((m[8] * r + m[9] * g + m[10] * b + m[11]) * k);
                px[i] = (c & 0xff000000) | (nr << 16) | (ng << 8) | nb;
            }
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    /** Box-blurs the top and bottom thirds, more towards the edges, leaving the middle sharp. */
    private static void blurBands(int[] px, int w, int h) {
        int[] src = px.clone();
        for (int y = 0; y < h; y++) {
            float edge = Math.abs(y - h / 2f) / (h / 2f);
            int radius = edge < 0.33f ? 0 : (int) ((edge - 0.33f) * 6) + 1;
            if (radius == 0) {
                continue;
            }
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int yy = Math.max(0, y - radius); yy <= Math.min(h - 1, y + radius); yy++) {
                    for (int xx = Math.max(0, x - radius); xx <= Math.min(w - 1, x + radius); xx++) {
                        int c = src[yy * w + xx];
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                px[y * w + x] = (src[y * w + x] & 0xff000000) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }
}
