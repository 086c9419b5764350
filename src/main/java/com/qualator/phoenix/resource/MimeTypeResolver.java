/*
 * Maps a file path's extension to a MIME type and tells whether a MIME type belongs to the small
 * set for which DefaultResourceMatcher requires a signature check. Both tables are static and
 * filled once when the class loads, so all subclasses share them.
 */
package com.qualator.phoenix.resource;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;

abstract class MimeTypeResolver implements ResourceMatcher {

    /**
     * Suffix table searched by getMimeType. It includes image types that are not in the known-type
     * set.
     */
    private static ArrayMap<String, String> mimeTypesByExtension = new ArrayMap<>();
    /**
     * Only the values matter here; the integer keys are just slots that isKnownMimeType scans in
     * order.
     */
    private static SparseArray<String> mimeTypesByIndex = new SparseArray<>();

    static {
        mimeTypesByExtension.put(".html", "text/html");
        mimeTypesByExtension.put(".js", "application/javascript");
        mimeTypesByExtension.put(".jsx", "application/javascript");
        mimeTypesByExtension.put(".json", "application/json");
        mimeTypesByExtension.put(".css", "text/css");

        mimeTypesByExtension.put(".jpg", "image/jpeg");
        mimeTypesByExtension.put(".jpeg", "image/jpeg");
        mimeTypesByExtension.put(".webp", "image/webp");

        mimeTypesByIndex.put(0, "text/html");
        mimeTypesByIndex.put(1, "application/javascript");
        mimeTypesByIndex.put(2, "text/css");
        mimeTypesByIndex.put(3, "application/json");
    }

    protected String getMimeType(String filePath) {
        // Paths with no listed suffix default to HTML: 'logo.png' gives 'text/html', while
        // 'a/b.css' gives 'text/css'. No suffix in the table is the ending of another, so the
        // first match found is the only one.
        String mimeType = "text/html";
        for (int i = 0; i < mimeTypesByExtension.size(); i++) {
            String extension = mimeTypesByExtension.keyAt(i);
            if (!TextUtils.isEmpty(extension) && !TextUtils.isEmpty(filePath) && filePath.endsWith(extension)) {
                mimeType = mimeTypesByExtension.get(extension);
                break;
            }
        }
        return mimeType;
    }

    public boolean isKnownMimeType(String mimeType) {
        for (int i = 0; i < mimeTypesByIndex.size(); i++) {
            // TextUtils.equals treats two nulls as equal and treats null against a value as
            // unequal. No stored value is null, so a null type returns false.
            if (TextUtils.equals(mimeTypesByIndex.valueAt(i), mimeType)) {
                return true;
            }
        }
        return false;
    }

}
