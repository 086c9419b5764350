package com.fenvolin.lib.util;

import java.util.Map;

/**
 * Image url helpers.
 */
public class ImageUrlUtil {

    /**
     * Height per width of the image a url names by its w= and h= params, e.g. "w=100&h=150"
     * gives 1.5; -1 when either is missing, not a number or not positive.
     */
    public static float getAspectRatio(String url) {
        Map<String, String> params = UrlUtil.parseParams(url);
        try {
            float w = Float.parseFloat(params.get("w"));
            float h = Float.parseFloat(params.get("h"));
            if (w > 0 && h > 0) {
                return h / w;
            }
        } catch (Exception e) {
            // missing or not a number
        }
        return -1;
    }
}
