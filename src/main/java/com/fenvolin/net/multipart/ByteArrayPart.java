/*
 * Multipart part whose body is an in-memory byte array, sent with a binary transfer-encoding
 * header and followed by CRLF.
 */
package com.fenvolin.net.multipart;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayPart extends Part2 {
	
	public byte[] data;

	public ByteArrayPart(String name, byte[] data, String contentType) {
        this(name, data, null, contentType);
    }

    public ByteArrayPart(String name, byte[] data, String fileName,
            String contentType) {
        super(name, fileName, contentType);
        this.data = data;
    }

	public long getLength() {
		// The length is the header plus the data plus two CRLF bytes, matching what writeTo emits;
		// data must be non-null.
		return this.getHeaderLength() + data.length + CRLF.length;
	}
	
	public byte[] getTransferEncodingHeader(){
		return binaryEncodingHeader;
	}
	
	public void writeBody(OutputStream out) throws IOException {
        out.write(data);
        out.write(CRLF);
        // Progress is reported only once, as complete, after the whole array is written.
        notifyProgress(this.getLength(), this.getLength());
    }

}
