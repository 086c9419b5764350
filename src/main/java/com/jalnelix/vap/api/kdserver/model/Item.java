/*
 * Serializable item bean that also implements IModel and TemplateItem, giving the template its id
 * from the item id. It holds pictures, shop id, title, current and original price, discount, sold
 * count, stock and a few extra strings. All are read and written by plain accessors. SearchItemDO
 * extends it with search-result fields.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.elvevik.fenvolin.model.IModel;

import java.io.Serializable;

public class Item implements IModel, Serializable, com.elvevik.fenvolin.template.TemplateItem {

	private static final long serialVersionUID = -953718246309975074L;

    private String itemMainPic;

    private String adsk;
    
    private String h5ItemMainPic;
    
    private String itemId;

    private String shopId;
    /**
     * 商品标题
     */
    private String itemTitle;
    /**
     * 商品价格
     */
    private long itemPrice;
    /**
     * 原价
     */
    private long itemOrignalPrice;
    /**
     * 折扣
     */
    private int discount;
    /**
     * 已售出数量
     */
    private int itemSoldQuantity;

    private String vsm;

    /**
     * An int here, while CollectItem holds stock as a long, so copying a value from there into
     * this field needs a narrowing cast.
     */
    private int itemStock;

    private String spoor;
    
    
    public String getItemId() {
        return itemId;
    }

    /** A template list's id of the item: its item id. */
    public String getId() {
        // Delegating keeps the template id equal to itemId at every call, so a null itemId gives a
        // null id.
        return getItemId();
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemMainPic() {
        return itemMainPic;
    }

    public void setItemMainPic(String itemMainPic) {
        this.itemMainPic = itemMainPic;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String iteamTitle) {
        this.itemTitle = iteamTitle;
    }

    /**
     * Autoboxes the long to a Long, so the result is never null; getItemOrignalPrice below does
     * the same, while discount, sold count and stock return primitive ints.
     */
    public Long getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(long itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Long getItemOrignalPrice() {
        return itemOrignalPrice;
    }

    public void setItemOrignalPrice(long itemOrignalPrice) {
        this.itemOrignalPrice = itemOrignalPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getItemSoldQuantity() {
        return itemSoldQuantity;
    }

    public void setItemSoldQuantity(int itemSoldQuantity) {
        this.itemSoldQuantity = itemSoldQuantity;
    }

    public int getItemStock() {
        return itemStock;
    }

    public void setItemStock(int itemStock) {
        this.itemStock = itemStock;
    }
    
   public String getH5ItemMainPic() {
        return h5ItemMainPic;
    }

    public void setH5ItemMainPic(String h5ItemMainPic) {
        this.h5ItemMainPic = h5ItemMainPic;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

	public String getSpoor() {
		return spoor;
	}

	public void setSpoor(String spoor) {
		this.spoor = spoor;
	}

	public String getAdsk() {
		return adsk;
	}

	public void setAdsk(String adsk) {
		this.adsk = adsk;
	}	
	public String getVsm() {
		return vsm;
	}

	public void setVsm(String vsm) {
		this.vsm = vsm;
	}	
}
