/*
 * Contract for deriving a follow-up Request from an HttpResponse and reporting a maximum redirect
 * count.
 */
package com.fenvolin.lib.analysis.net.callback;

import com.fenvolin.lib.analysis.net.request.Request;

import org.apache.http.HttpResponse;

public interface ResponseParser {

    public Request parseResponse(Request request, HttpResponse response);

    public int getMaxRedirects();
}
