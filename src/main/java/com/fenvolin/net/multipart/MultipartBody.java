/*
 * Holds the ordered parts of a multipart/form-data body and one shared boundary, which is handed
 * to each added part so every part header uses the same delimiter.
 */
package com.fenvolin.net.multipart;

import java.util.LinkedList;

public class MultipartBody {
	
	private BoundaryCreator boundary = new BoundaryCreator();
	private String contentType;
	private LinkedList<Part2> parts;
	
	public MultipartBody(){
		// The boundary is fixed at construction, so the content type matches each part's header.
		this.setContentType("multipart/form-data; boundary=" + boundary.getBoundary());
	}
	
	public void setContentType(String boundary){
		this.contentType = boundary;
	}
	
	public String getContentType(){
		return this.contentType;
	}
	
	public LinkedList<Part2> getParts() {
		// Null until the first part is added.
		return parts;
	}

	public MultipartBody addPart(Part2 part){
		// Null parts are ignored; returning this lets calls be chained.
		if(part != null){
			part.setBoundaryCreator(boundary);
			if(parts == null){
				parts = new LinkedList<Part2>();
			}
			parts.add(part);
		}
		return this;
	}

	public String getBoundary(){
		return boundary.getBoundary();
	}
	
	public byte[] getClosingBoundary(){
		return boundary.getClosingBoundary();
	}
	
}
