package com.jalnelix.vap.android.http;

import java.io.IOException;

/** Sends a VapRequest (always a POST) and returns the raw response. */
public interface HttpClient2 {
    VapResponse execute(VapRequest request) throws IOException;
}
