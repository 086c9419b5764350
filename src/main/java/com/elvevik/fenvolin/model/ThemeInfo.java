/*
 * Serializable theme holding an id, title, texts, links, a moduleType string and its list of
 * modules; id serves as both template ids. The int THEME_* constants and the string template names
 * in TemplateInfo are separate code sets.
 */
package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

import java.util.List;

public class ThemeInfo  implements TemplateItem, java.io.Serializable{
    /** 主题类型 THEME_10JIAN(10件) THEME_10YUAN(10元) THEME_DATU(大图) THEME_DUOTU(多图) THEME_TEMAI(特卖) THEME_HAODIAN(好店) */
    public static final int THEME_10JIAN = 5;
    public static final int THEME_10YUAN = 8;
    public static final int THEME_DATU = 3;
    public static final int THEME_TEMAI = 7;
    public static final int THEME_DUOTU = 24;
    /**
     * THEME_DAPEI and THEME_TWOCOLUMN are not in the list above, and the constants are not in
     * numeric order.
     */
    public static final int THEME_DAPEI = 23;
    public static final int THEME_HAODIAN = 22;
    public static final int THEME_TWOCOLUMN = 21;
	
    /**主题 ID*/
    public String id;
    /**主题标题*/
    public String title;
    /**主题描述*/
    public String description;
    /**主题图片url*/
    public String imageUrl;
    /**主题点击后的H5页面*/
    public String h5url;
    /**主题类型*/
    public String moduleType;
    /**主题拥有的模块*/
    public List<ThemeItemInfo> items;
    /**主题跳转链接*/
    public String jumpUrl;

    @Override
    public String getId(){
        return id;
    }

    @Override
    public String getItemId(){
        return id;
    }

    /**
     * Inner class holding only string constants. Because they are compile-time constants, they are
     * read as ThemeInfo.TemplateInfo.TEMPLATE_SUIT without any instance.
     */
    public class TemplateInfo {
    	/**
    	 * 产品类型的主题模板
    	 */
    	public static final String TEMPLATE_10JIAN = "10jian";
    	public static final String TEMPLATE_DUOTU = "duotu";
    	public static final String TEMPLATE_10YUAN = "10yuan";
    	/**
    	 * 通用10元模板
    	 */
    	public static final String TEMPLATE_10YUAN_COMMON = "10yuan_common";
    	/**
    	 * Template strings differ from the constant names; for example, TEMPLATE_DATU is itempics
    	 * and TEMPLATE_TEMAI is sale.
    	 */
    	public static final String TEMPLATE_DATU = "itempics";
    	public static final String TEMPLATE_TEMAI = "sale";
    	/**
    	 * 搭配类型的主题模板
    	 */
    	public static final String TEMPLATE_SUIT = "suit_5.1";
    	public static final String TEMPLATE_SUIT3 = "suit3_5.1";
    	public static final String TEMPLATE_HAODIAN = "haodian_5.1";
    	/**
    	 * The _buy names pair with TEMPLATE_SUIT and TEMPLATE_SUIT3.
    	 */
    	public static final String TEMPLATE_SUIT_BUY = "suit_5.1_buy";
    	public static final String TEMPLATE_SUIT3_BUY = "suit3_5.1_buy";
    }
}
