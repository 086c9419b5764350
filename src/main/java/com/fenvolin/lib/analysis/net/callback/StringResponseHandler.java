package com.fenvolin.lib.analysis.net.callback;

import com.android.internal.util.Predicate;

import java.io.UnsupportedEncodingException;

import com.fenvolin.lib.analysis.net.request.Request;
import org.apache.http.Header;

public abstract class StringResponseHandler extends ByteArrayResponseHandler {

	private String charset;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * Response bodies are decoded as UTF-8 unless another charset is given.
	 */
	public StringResponseHandler() {
		this("UTF-8");
	}
	
	/**
	 * The charset name is checked only when a response is decoded, so an unknown name fails then,
	 * not here.
	 */
	public StringResponseHandler(String charset) {
		super();
		this.charset = charset;
	}

    /**
     * Fired when a request returns successfully, override to handle in your own code
     * @param statusCode the status code of the response
     * @param headers return headers, if any
     * @param responseBody the body of the HTTP response from the server
     */
    public abstract void onSuccess(Request request, int statusCode, Header[] headers, String responseBody);

    /**
     * Fired when a request fails and the response can be decoded to a string, 
     * (with charset if configured), override to handle in your own code
     * @param statusCode the status code of the response
     * @param headers return headers, if any
     * @param responseBody the response body as string, if it can be decoded (with configured charset)
     * @param e the underlying cause of the failure
     */
    public void onFailure(Request request, int statusCode, Header[] headers, String responseBody, Throwable e) {}
	
	/**
	 * Final bridge: subclasses receive the body only as a String, through the four-argument
	 * overload.
	 */
	@Override
	public final void onSuccess(Request request, int statusCode, Header[] headers, byte[] binaryData) {
		onSuccess(request, statusCode, headers, decode(binaryData, charset));
	}

	@Override
	public final void onFailure(Request request, int statusCode, Header[] headers, byte[] binaryData, Throwable e) {
		onFailure(request, statusCode, headers, decode(binaryData, charset), e);
	}
	
    /**
     * Returns null for a null body and also when the charset is not supported, so both String
     * callbacks must accept a null responseBody.
     */
    private String decode(byte[] stringBytes, String charset) {

		String str = null;
		if(stringBytes != null) {
			try {
				str = new String(stringBytes, charset);
			} catch (UnsupportedEncodingException e) {
				LOG.error("Encoding response into string failed");
			}	
		}

		return str;
	}

}
