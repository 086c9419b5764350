/*
 * Serializable bean for one collected item: image, closed flag, stock, original and current price,
 * collect time and a request id. Each field is read and written through plain getters and setters,
 * with no checks. ItemComparator sorts lists of these by collect time, newest first.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;

public class CollectItem implements Serializable{

	private static final long serialVersionUID = 7551777768483375490L;
	
	private String itemId;
	
	private String itemImg;
	
	/**
	 * Kept as an int, not a boolean; this class gives no meaning to any value.
	 */
	private int isClosed;

	private long collectTime;
	
	private long itemStock;
	
	private long itemOriginPrice;
	
	private long itemPrice;

	private String reqID;
	
	/**
	 * Autoboxes the primitive field to Long, so a non-null item never returns null here;
	 * ItemComparator calls compareTo on this result.
	 */
	public Long getCollectTime() {
		return collectTime;
	}

	public void setCollectTime(long collectTime) {
		this.collectTime = collectTime;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	
	public int getIsClosed() {
		return isClosed;
	}

	public void setIsClosed(int isClosed) {
		this.isClosed = isClosed;
	}
	public long getItemStock() {
		return itemStock;
	}

	public void setItemStock(long itemStock) {
		this.itemStock = itemStock;
	}

	public long getItemOriginPrice() {
		return itemOriginPrice;
	}

	public void setItemOriginPrice(long itemOriginPrice) {
		this.itemOriginPrice = itemOriginPrice;
	}

	public long getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(long itemPrice) {
		this.itemPrice = itemPrice;
	}

	public String getItemImg() {
		return itemImg;
	}

	public void setItemImg(String itemImg) {
		this.itemImg = itemImg;
	}

	/**
	 * @return the reqID
	 */
	public String getReqID() {
		return reqID;
	}

	/**
	 * @param reqID the reqID to set
	 */
	public void setReqID(String reqID) {
		this.reqID = reqID;
	}
	
}
