/*
 * Theme module that wraps a single product.
 */
package com.elvevik.fenvolin.model;

/**
 * 产品类型的主题模块
 */
public final class ProductThemeItemInfo extends ThemeItemInfo {
    public ProductInfo product;
}
