/*
 * HttpClient entity that sends a MultipartBody by letting each part write itself to the stream and
 * then appending the closing boundary. The content length is the sum of the part lengths plus that
 * boundary, or -1 when any part cannot give its size. During writeTo each part gets a listener
 * that adds the lengths of the parts already written to its own count. The one listener set on the
 * entity therefore sees progress across the whole body, against a total taken before writing
 * starts.
 */
package com.fenvolin.net.multipart;

import com.fenvolin.lib.log.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

public class MultipartHttpEntity implements HttpEntity {

	private Logger2 logger = Logger2.getLogger("kdnet");
	private MultipartBody body;
	private boolean repeatable = false;
	private long uploadedBefore = 0;
	private ProgressListener progressListener;

	public MultipartHttpEntity(MultipartBody body) {
		this.body = body;
	}

	@Override
	public long getContentLength() {
		long length = 0;
		try {
			List<Part2> httpBodyParts = body.getParts();
			if (httpBodyParts != null) {
				for (Part2 part : httpBodyParts) {
					long len = part.getLength();
					// One part of unknown size makes the whole length unknown. For example, a
					// StringPart alongside an InputStreamPart gives -1.
					if (len < 0) {
						return -1;
					}
					length += len;
				}
			}

			// final boundary
			length += body.getClosingBoundary().length;
		} catch (IOException e) {
			// After an IOException, the sum gathered so far is returned.
			logger.errorWithThrowable("An exception occured when calling getContentLength", e);
		}
		return length;
	}

	@Override
	public Header getContentType() {
		return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + body.getBoundary());
	}
	
	@Override
	public boolean isChunked() {
		return false;
	}

	@Override
	public boolean isRepeatable() {
		return repeatable;
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		List<Part2> httpBodyParts = body.getParts();
		// Taken once, before any part is written.
		final long totalLength = getContentLength();
		if ((httpBodyParts != null) && (!httpBodyParts.isEmpty()) ) {
			long previousLength = 0;
			for (int i = 0; i < httpBodyParts.size(); i++) {
				Part2 part = httpBodyParts.get(i);
				if(i > 0){
					// Adds the length of the part written just before. With parts of 300 and 500
					// bytes, progress for the second part starts from an offset of 300.
					uploadedBefore += previousLength;
				}
				part.setProgressListener(new ProgressListener(){
					public void notifyProgress(long uploadedSize, long totalSize) {
						if(progressListener != null) {
							progressListener.notifyProgress(uploadedBefore + uploadedSize, totalLength);
						}
					}
				});
				// Kept for the next iteration, which adds it to the offset.
				previousLength = part.getLength();
				part.writeTo(outstream);
			}
		}
		outstream.write(body.getClosingBoundary());
	}
	
	@Override
	public Header getContentEncoding() {
		return null;
	}

	@Override
	public void consumeContent() throws IOException,
			UnsupportedOperationException {
		if (isStreaming()) {
			throw new UnsupportedOperationException(
					"Streaming entity does not implement #consumeContent()");
		}
	}

	@Override
	public InputStream getContent() throws IOException,
			UnsupportedOperationException {
		throw new UnsupportedOperationException("getContent() is not supported. Use writeTo() instead.");
	}
	
	public void setProgressListener(ProgressListener pl){
		this.progressListener = pl;
	}

}
