package com.fenvolin.net.multipart;

import java.io.UnsupportedEncodingException;

public class StringPart extends ByteArrayPart {

    public StringPart(String name, String string) {
        this(name, string, "UTF-8", "text/plain");
    }

    public StringPart(String name, String string, String charset,
            String contentType) {
        // Encodes the text in the given charset. The part is labelled with the given content type.
        super(name, encode(string, charset), contentType);
    }

    /**
     * Returns null after logging when the charset is unsupported.
     */
    public static byte[] encode(String string, String charset){
    	try {
    		return string.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			logger.errorWithThrowable("An exception occured when calling getBytes", e);
		}
        return null;
    }
    
	/**
	 * String parts declare 8bit rather than binary encoding.
	 */
	public byte[] getTransferEncodingHeader(){
		return eightBitEncodingHeader;
	}

}
