package com.fenvolin.lib.push;

import java.util.List;

/**
 * Outcome of fetching the push tags from the app's server.
 */
public interface PushTagCallback {
    void onTagsObtained(List<String> tagList);

    void onTagObtainError(String errorMsg);
}
