/*
 * Data holder for a themed index entry that extends IndexItem. It carries the same title, image,
 * price, icon, discount and id values as IndexGuess, but has no suggestion type, spoor or sold
 * count.
 */
package com.elvevik.fenvolin.page.index.model;

import com.android.internal.util.Predicate;

public class IndexThemeItem extends IndexItem{
    private String title;

    private String imgUrl;

    private long itemPrice;

    private long itemOriginPrice;

    /**
     * Any value other than exactly "1", including null, leaves isShowDiscount false.
     */
    private String icons;

    private int discount;

    private String id;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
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
     * Derived from icons rather than discount, so a discount of 20 with icons "0" still reports
     * false. Null icons is safe here.
     */
    public boolean isShowDiscount(){
        return "1".equals(icons);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
