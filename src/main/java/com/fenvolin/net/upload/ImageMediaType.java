/*
 * Maps the image upload format onto the values PartUploader reads from a MediaFormat. getName
 * supplies the request URL, getPrefix the multipart part name, getCodec the content type of
 * chunked parts and getExtension the "extend" parameter, while parseResult turns the server's
 * final JSON into ImageUrls.
 */
package com.fenvolin.net.upload;

import com.android.internal.util.Predicate;

import org.json.JSONObject;

class ImageMediaType implements MediaFormat {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public String getName() {
        // The name is used as the request URL by PartUploader, so it follows whatever
        // UploadConfig.uploadUrl holds when the request is built.
        return UploadConfig.uploadUrl;
    }

    @Override
    public String getPrefix() {
        return "img";
    }

    @Override
    public String getCodec() {
        return "image/png, image/jpeg";
    }

    @Override
    public String getExtension() {
        return ".jpg";
    }

    @Override
    public MediaResult parseResult(JSONObject json) {
        // optString gives "" for a missing "big" or "small" key, so the fields are empty but never
        // null.
        if(json == null) return null;
        ImageUrls url = new ImageUrls();
        url.bigUrl = json.optString("big");
        url.smallUrl = json.optString("small");
        return url;
    }

    static public final class ImageUrls implements MediaResult {

        public String bigUrl;
        public String smallUrl;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        @Override
        public String toString() {
            return "bigUrl:"+bigUrl + " smallUrl:"+smallUrl;
        }
    }
}
