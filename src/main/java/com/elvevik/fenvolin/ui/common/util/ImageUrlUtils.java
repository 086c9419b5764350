package com.elvevik.fenvolin.ui.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUrlUtils {
    
    /**
     * return first 2 numbers's divide ratio.
     * eg: return 0.5 or -1
     * @param uri image uri content
     * @return first 2 numbers represent width, height; an optional unadjust
     *  keyword may follow, url end with .gif should be 
     *  regarded invalid, and return -1 in such case
     */
    public static float getAspectRatio(String uri) {
        if (uri != null) {
            Pattern pattern = Pattern.compile("://.*_(\\d+)_(\\d+)(_unadjust)?(.\\w+)");
            Matcher matcher = pattern.matcher(uri);
            if (matcher.find() && matcher.groupCount() == 4) {
                try {
                    // Gif urls always yield -1.
                    if (!matcher.group(4).equals(".gif")) {
                        // A height of 0 gives Infinity or NaN, not -1.
                        return Float.parseFloat(matcher.group(1)) / Float.parseFloat(matcher.group(2));
                    }
                } catch (Exception e) {
                    /* regard invalid */
                }
            }
        }
        return -1;
    }
}
