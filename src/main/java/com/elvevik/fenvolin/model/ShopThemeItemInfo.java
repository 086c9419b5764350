/*
 * Theme module for a shop, with its products and an image link.
 */
package com.elvevik.fenvolin.model;

import java.util.List;

/**
 * 店铺类型的主题模块
 */
public class ShopThemeItemInfo extends ThemeItemInfo {
    public ShopInfo shop;
    public List<ProductInfo> products;
    public String imageUrl;
}
