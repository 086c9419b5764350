/*
 * Describes an upload media type: name, prefix, codec, extension and how to read the JSON reply
 * into a MediaResult, with shared default and AMR instances.
 */
package com.fenvolin.net.upload;

import org.json.JSONObject;

interface MediaFormat {
    
    public static final ImageMediaType defaultFormat = new ImageMediaType();
    public static final AmrMediaFormat amrFormat = new AmrMediaFormat();
    
    String getName();
    
    String getPrefix();
    
    String getCodec();
    
    String getExtension();
    
    MediaResult parseResult(JSONObject result);
    
    public interface MediaResult {

    }
}
