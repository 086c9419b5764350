package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

import java.util.List;

/**
 * 产品信息
 */
public class ProductInfo implements TemplateItem {
    /**产品 ID */
    public String id;
    /**产品 H5 页面链接  */
    public String h5url;
    /**产品主图链接 */
    public String imgUrl;
    /**产品名字 */    
    public String title;
    /**产品描述 */  
    public String description;
    /**产品现在的价格 以分为单位*/
    public Price itemPrice;
    /**产品原来的价格 以分为单位*/
    public Price itemOriginPrice;
    /**已售数 */
    public int sales;
    /**库存 */
    public int stock;    
    /**主图宽高比 */    
    public float imageRatio;
    /**是否显示折扣标签*/    
    public boolean isShowDiscount;
    /**是否显示原价*/    
    public boolean isShowOriginalPrice;
    /**是否秒杀商品*/
    public boolean isSecondKill;
    /**是否已经卖完了 */
    public boolean isSoldOut;
    /**是否推荐 */
    public boolean isRecommend;
    /**是否包邮 */
    public boolean isBaoyou;
    /**偏远地区是否不包邮*/
    public boolean isNotBaoyouIfTooFar;
    /**折扣标签,用于商品列表 */
    public String discount;
    public String vsm;
    /**邮费 */
    public Price postage;
    /**标签*/
    public List<String> tags;
    /**活动信息*/
    public PromotionInfo promotionInfo;
   	/**
   	 * Carried as given; ShopInfo and ShopFav have a field of the same name.
   	 */
   	public String reqID;
    /**限购*/
	public int limit;
    /**偏远地区**/
	public String remoteDistricts;
    /**主题名*/
    public String themeName;
    /**主题链接*/
    public String themeUrl;

    /**
     * 获取产品 ID，实现 TemplateItem 接口
     * @see com.elvevik.fenvolin.template.TemplateItem#getId()
     */
    public String getId(){
        // getId and getItemId both return id, so the two are interchangeable for products.
        return id;
    }

    public String getItemId(){
        return id;
    }
}
