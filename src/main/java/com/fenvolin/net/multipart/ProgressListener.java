package com.fenvolin.net.multipart;

/**
 * Told how many bytes of an upload body have been written so far, out of the total.
 */
public interface ProgressListener {
	void notifyProgress(long uploadedSize, long totalSize);
}
