/*
 * MediaFormat for AMR audio: codec "amr", prefix "voi", extension ".amr", and a name taken from
 * UploadConfig.fallbackUploadUrl.
 */
package com.fenvolin.net.upload;

import org.json.JSONObject;

class AmrMediaFormat implements MediaFormat {

    @Override
    public String getCodec() {
        return "amr";
    }

    @Override
    public String getName() {
        return UploadConfig.fallbackUploadUrl;
    }
    
    @Override
    public String getPrefix() {
        return "voi";
    }

    @Override
    public MediaFormat.MediaResult parseResult(JSONObject result) {
        AudioResult medaiResult = null;
        if (result != null) {
            medaiResult = new AudioResult();
            medaiResult.url = result.optString("voi");;
        }
        return medaiResult;
    }

    public static final class AudioResult implements MediaResult {

        public String url;
        
        @Override
        public String toString() {
            return "audioUrl:" + url;
        }
        
    }

    @Override
    public String getExtension() {
        return ".amr";
    }

}
