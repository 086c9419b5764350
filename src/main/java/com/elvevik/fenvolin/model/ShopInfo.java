package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

import java.util.ArrayList;

public class ShopInfo  implements TemplateItem, java.io.Serializable{
	/**
	 * Values for shopType; they match ShopFav SHOP_TYPE_*.
	 */
	public static final int PLATFORM_QUALATOR = 1;
	public static final int PLATFORM_TMALL = 2;
	public static final int PLATFORM_TAOBAO = 3;
    /**店铺 id*/
    public String id;
    /**店铺 名字*/
    public String shopName;
    /**店铺 类型，淘宝、天猫、微店*/
    public int shopType;
    /**店铺 描述*/
    public String decription;
    /**店铺 头像 URL*/
    public String logoUrl;
    /**店铺 H5 页面链接 */
    public String h5url;
    /**店铺 图片链接 */
    public String shopImageUrl;
    /**店铺 收藏数 */
    public int collectCount;
    /**店铺 等级 */
    public int shopGrade;
    /**店铺是否收藏过*/
    public boolean isFavorite;
    public String reqID;
    /**
     * 担保交易标识
     */
    public boolean danbaojiaoyi = false;
    /**
     * 七天退货标识
     */
    public boolean qitiantuihuo = false;
    /**
     * 货到付款标识
     */
	public boolean huodaofukuan = false;
    /**
     * 品牌正品标识
     */
	public boolean brandOfficial = false;
    /**
     * 品牌授权标识
     */
	public boolean brandLicensing = false;
	/**
	 * Has no initializer, but as a boolean field it still starts false like the flags above.
	 */
	public boolean bondSeller;
	
	/**
	 * IM帐号
	 */
	public String imID;
	/**
	 * 第三方平台Icon
	 */
	public String platfromLogoUrl;
	
	/**
	 * 优惠券列表
	 */
	public ArrayList<String> coupons;

    /**
     * 获取店铺 ID，实现 TemplateItem 接口
     * @see com.elvevik.fenvolin.template.TemplateItem#getId()
     */
    public String getId(){
        // getId and getItemId both return the shop id.
        return id;
    }

    public String getItemId(){
        return id;
    }
}
