/*
 * Multipart part whose body is copied from an input stream in 4096-byte chunks, reporting progress
 * after each chunk.
 */
package com.fenvolin.net.multipart;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamPart extends Part2 {
	
	public InputStream inputStream;
	
	public InputStreamPart(String name, InputStream is, String fileName, String contentType){
		super(name, fileName, contentType);
		inputStream = is;
	}
	
	/**
	 * A stream's size isn't known ahead (available() counts only the bytes readable without
	 * blocking), so the length is -1, unknown.
	 */
	public long getLength() throws IOException {
        return -1;
    }
	
	public byte[] getTransferEncodingHeader(){
		return binaryEncodingHeader;
	}
	
	/**
	 * The body is followed by CRLF. Progress totals come from getLength, so they are -1 here
	 * unless a subclass such as FilePart reports a size. The stream is closed even when writing
	 * fails.
	 */
	public void writeBody( OutputStream out ) throws IOException {
		try{
			try{
	            long uploadSize = 0l;
	            byte [] buffer = new byte[0x1000];
	            int segment;
	            while (true) {
	                segment = inputStream.read(buffer);
	                if (segment == -1) {
	                    break;
	                }
	                out.write(buffer, 0, segment);
	                uploadSize += segment;
	
	                notifyProgress(uploadSize, getLength());
	            }
	            out.write(CRLF);
	            out.flush();
	            // A last call reports the part as complete, with both values set to the length.
	            notifyProgress(getLength(), getLength());
			}catch(IOException e){
				logger.errorWithThrowable("flush output stream error", e);
				throw e;
			}
		}finally{
			if(inputStream != null){
				inputStream.close();
			}
		}
    }

}
