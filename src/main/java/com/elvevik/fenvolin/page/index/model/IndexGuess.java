/*
 * Plain data holder for one guessed or suggested index entry. It extends IndexItem, so it also
 * carries a source value, and adds title, image, price, icon, discount, suggestion type, spoor and
 * sold-count fields. The only derived value is isShowDiscount, which reads the icons string rather
 * than the discount number, so callers must set icons for the discount badge to appear.
 */
package com.elvevik.fenvolin.page.index.model;

import com.android.internal.util.Predicate;

public class IndexGuess extends IndexItem{
    private String id;

    private String title;

    private String imgUrl;

    /**
     * Price and original price are kept as separate longs, and nothing here relates them to
     * discount, so callers set all three independently.
     */
    private long itemPrice;

    private long itemOriginPrice;

    /**
     * Also drives isShowDiscount: only the exact string "1" turns the discount display on.
     */
    private String icons;

    private int discount;

    private String suggestType;

    private String spoor;

    private int itemSold;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    /**
     * The literal is on the left, so a null icons returns false instead of throwing. A stored
     * discount of, say, 30 is ignored unless icons is "1".
     */
    public boolean isShowDiscount(){
        return "1".equals(icons);
    }

    public String getSuggestType() {
        return suggestType;
    }

    public void setSuggestType(String suggestType) {
        this.suggestType = suggestType;
    }

    public String getSpoor() {
        return spoor;
    }

    public void setSpoor(String spoor) {
        this.spoor = spoor;
    }

    public int getItemSold() {
        return itemSold;
    }

    public void setItemSold(int itemSold) {
        this.itemSold = itemSold;
    }
}
