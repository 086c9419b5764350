/*
 * Favorite product entry for templates. itemId serves as both template ids, and prices are plain
 * long amounts rather than Price objects.
 */
package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

public class ProductFav implements TemplateItem {
	/**
	 * Returned by both getId and getItemId, so a null itemId gives null ids.
	 */
	public String itemId;
	/**商品主图链接 */
    public String itemImg;
    /**商品现在的价格 */
    public long   itemPrice;
    /**商品原来的价格*/
    public long   itemOriginPrice;
    
    public int    itemStock;
    /**
     * The stock and isClosed fields are public, so the setters and direct writes change the same
     * value; reqID has no accessor at all.
     */
    public int isClosed;
	public String reqID;

    
    public String getId(){
        return itemId;
    }

    public String getItemId(){
        return itemId;
    }

    public void setItemId(String itemId) {
    	this.itemId = itemId;
    }


    public String getItemImg() {
        return itemImg;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public long getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(long itemPrice) {
        this.itemPrice = itemPrice;
    }

    public long getItemOriginPrice() {
        return itemOriginPrice;
    }

    public void setItemOriginPrice(long itemOriginPrice) {
        this.itemOriginPrice = itemOriginPrice;
    }

    public int getItemStock() {
        return itemStock;
    }

    public void setItemStock(int itemStock) {
        this.itemStock = itemStock;
    }


	public int getIsClosed() {
		return isClosed;
	}


	public void setIsClosed(int isClosed) {
		this.isClosed = isClosed;
	}
}
