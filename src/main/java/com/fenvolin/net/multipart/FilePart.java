/*
 * Multipart part that uploads a file by opening it as a stream when the part is built and writing
 * it with the inherited stream logic. Unlike its parent, it reports a known length: the part
 * headers, the file size and the trailing CRLF.
 */
package com.fenvolin.net.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FilePart extends InputStreamPart {

    public File file;

    public FilePart(String name, File file) {
        this(name, file, null);
    }

    public FilePart(String name, File file, String contentType) {
        // The stream is opened during construction. For a missing file openStream logs the error
        // and throws an IllegalArgumentException.
        super(name, openStream(file), file.getName(), contentType);
        this.file = file;
    }

    public static InputStream openStream(File file) {
    	FileInputStream fis = null;
        try {
        	fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
        	logger.errorWithThrowable("file not found", e);
        	throw new IllegalArgumentException("file not found: " + file, e);
        }
        return fis;
    }

    public long getLength() {
        return this.getHeaderLength() + file.length() + CRLF.length;
    }

}
