package com.jalnelix.android.lib.richtext.htmlspanner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the width/height ratio each loaded image turned out to have, by image key, so the next
 * parse sizes its span right.
 */
public class AppComponentImpl {

    private static final AppComponentImpl INSTANCE = new AppComponentImpl();

    private final Map<String, Float> imageRatios = new ConcurrentHashMap<>();

    private AppComponentImpl() {
    }

    public static AppComponentImpl getInstance() {
        return INSTANCE;
    }

    public void saveImageRatio(String imageKey, float ratio) {
        if (imageKey != null) {
            imageRatios.put(imageKey, ratio);
        }
    }

    /**
     * The saved ratio, or 0 when none is known.
     */
    public float getImageRatio(String imageKey) {
        Float ratio = imageKey == null ? null : imageRatios.get(imageKey);
        return ratio == null ? 0f : ratio;
    }
}
