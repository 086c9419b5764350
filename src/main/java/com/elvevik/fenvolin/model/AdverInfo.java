/*
 * Serializable advertisement record with an id, name, click link, image link, sub id and
 * description, plus a jump type that stays -1 until it is assigned.
 */
package com.elvevik.fenvolin.model;

import java.io.Serializable;

public class AdverInfo implements Serializable {

	/**
	 * 广告ID
	 */
	public String adId;	

	/**
	 * 广告名字
	 */
	public String name;	

	/**
	 * 广告点击跳转链接
	 */
	public String linkUrl;	

	public String value;	

	/**
	 * 子ID
	 */
	public String subID;	

	/**
	 * 广告图片链接
	 */
	public String photoUrl;	

	/**
	 * 广告描述
	 */
	public String description;

	/**
	 * 记录跳转的类型
	 */
	public int opentype = -1;
	
	/**
	 * 默认广告图片比例
	 */
	public static final float DEFAULT_RADIO = 0.6f;
}
