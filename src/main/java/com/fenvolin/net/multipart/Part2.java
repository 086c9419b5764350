/*
 * Base for one multipart/form-data part. It builds the part's header bytes (boundary line,
 * Content-Disposition, Content-Type, transfer-encoding line and a blank line) and writes them
 * ahead of the subclass's body. setBoundaryCreator must run before getHeaderLength or writeTo,
 * because that call builds the header; MultipartBody.addPart makes the call. Subclasses supply the
 * body, its length and the encoding header, and call notifyProgress as they write.
 */
package com.fenvolin.net.multipart;

import com.fenvolin.lib.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract  class Part2 {

	protected static final Logger2 logger = Logger2.getLogger("kdnet");
    public final static byte[] CRLF = "\r\n".getBytes();
    public static final byte[] binaryEncodingHeader = "Content-Transfer-Encoding: binary\r\n"
            .getBytes();
    public static final byte[] eightBitEncodingHeader = "Content-Transfer-Encoding: 8bit\r\n"
            .getBytes();

	private String name;
	private String contentType;
	private String fileName;
	
	private BoundaryCreator boundaryCreator;
    /**
     * Null until setBoundaryCreator runs, and stays null if building the header failed.
     */
    private byte[] headerBytes;
    
    private ProgressListener progressListener;

    protected Part2(String name, String fileName, String contentType) {
        this.name = name;
        this.fileName = fileName;
        this.contentType = contentType;
    }
    
    public int getHeaderLength(){
    	// Throws NullPointerException if the header has not been built yet.
    	return headerBytes.length;
    }
    
    public void setBoundaryCreator(BoundaryCreator boundaryCreator){
        this.boundaryCreator = boundaryCreator;
        headerBytes = createHeader();
    }
            
    public void writeTo(OutputStream out) throws IOException {
    	if(headerBytes == null){
    		// Refuses to write a part whose header was never built.
    		throw new RuntimeException("maybe not call setBoundaryCreator");
    	}
    	out.write(headerBytes);
        writeBody(out);
    }
    
	private byte[] contentTypeHeader(String type){
        StringBuilder buf = new StringBuilder();
        buf.append("Content-Type: ").append(type).append("\r\n");
        return buf.toString().getBytes();
    }

    private byte[] dispositionHeader(String name, String fileName) {
        StringBuilder buf = new StringBuilder();
        buf.append("Content-Disposition: form-data; name=\"").append(name);
        // filename is added only when one was given; otherwise the header reads name="x", closed
        // by the trailing quote below.
        if (fileName != null){
        	buf.append("\"; filename=\"").append(fileName);
        }
        buf.append("\"\r\n");
        return buf.toString().getBytes();
    }
        
    private byte[] createHeader(){
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	try {
			bos.write(boundaryCreator.getBoundaryHeader());
	        bos.write(dispositionHeader(name, fileName));
	        if(contentType == null){
	            	// A missing type defaults to application/octet-stream and is stored back into
	            	// the field.
	            	contentType = "application/octet-stream";
	        }
	        bos.write(contentTypeHeader(contentType));
	        // The subclass hook chooses the encoding line, which is binary or 8bit in the shown
	        // parts.
	        bos.write(getTransferEncodingHeader());
	        // The blank line ends the part's headers; the body follows directly.
	        bos.write(CRLF);
		} catch (IOException e) {
			logger.errorWithThrowable("An exception occurred when calling createHeader", e);
			// Returning null leaves headerBytes null, which writeTo then rejects.
			return null;
		}
		return bos.toByteArray();
    }
    
    public abstract void writeBody(OutputStream out) throws IOException;
    
    public abstract long getLength() throws IOException;
    
    public abstract byte[] getTransferEncodingHeader();
    
    protected void notifyProgress(long uploadedLength, long totalLength){
        if (progressListener != null) {
        	progressListener.notifyProgress(uploadedLength, totalLength);
        }
    }
    
    public void setProgressListener(ProgressListener pl){
    	this.progressListener = pl;
    }

}
