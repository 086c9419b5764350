/*
 * Serializable shop search result with numeric shop and seller ids, name, image URLs, a status, a
 * packed flag word and grade parts. Each boolean badge getter reads one bit of flag through get.
 * getShopGrade computes a grade from grade type and count, and writes it back into shopGrade on
 * every call where the type is non-zero.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;

public class SearchShopDO implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String platformImgUrl;
    
    private long shopId;
    
    /**
     * 店铺名称
     */
    private String shopName;
    
    /**
     * 卖家的id
     */
    private long sellerId;
    
    /**
     * 店铺的图片url
     */
    private String shopImgUrl;
    
    /**
     * 店铺标志位
     * 位0 担保交易
     * 位16 是否官方自营
     * 位17 是否品牌授权渠道
     * 位9 是否7天无理由退货
     * 位20 保证金
     */
    private int flag;

    /**
     * 店铺状态
     */
    private int shopStatus;
    
    /**
     * Holds the last grade computed by getShopGrade. That getter returns 0 or recomputes the grade
     * rather than reading what setShopGrade stored.
     */
    private int shopGrade;
    
    private int shopGradeType;
    
    private int shopGradeTypeCount;


	public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public String getShopImgUrl() {
        return shopImgUrl;
    }

    public void setShopImgUrl(String shopImgUrl) {
        this.shopImgUrl = shopImgUrl;
    }

    public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	// 由等级类型和等级数计算店铺等级，类型为0时返回0
	public int getShopGrade() {
		// Each grade type spans five levels. Type 2 with count 3 gives (2 - 1) * 5 + 3 = 8, and
		// type 1 with count 4 gives 4. The count's range is not checked.
		if(0 == shopGradeType)
		{
			return 0;
		}
		else
		{
			shopGrade = (shopGradeType - 1) * 5 + shopGradeTypeCount;
		}
		return shopGrade;
	}

	public void setShopGrade(int shopGrade) {
		this.shopGrade = shopGrade;
	}

	public int getShopStatus() {
		return shopStatus;
	}

	public void setShopStatus(int shopStatus) {
		this.shopStatus = shopStatus;
	}

	public int getShopGradeType() {
		return shopGradeType;
	}

	public void setShopGradeType(int shopGradeType) {
		this.shopGradeType = shopGradeType;
	}

	public int getShopGradeTypeCount() {
		return shopGradeTypeCount;
	}

	public void setShopGradeTypeCount(int shopGradeTypeCount) {
		this.shopGradeTypeCount = shopGradeTypeCount;
	}

	/**
	 * Each badge tests one bit of flag: 0 here, then 20, 9, 16 and 17 below, matching the bit list
	 * on the flag field.
	 */
	public boolean isDanbao() {
		return 1 == get(this.flag, 0);
	}
	
	public boolean isBaozhengjin() {
		return 1 == get(this.flag, 20);
	}
	
	public boolean isSeven() {
		return 1 == get(this.flag, 9);
	}
	
	public boolean isGuanfang() {
		return 1 == get(this.flag, 16);
	}
	
	public boolean isBrandAuth() {
		return 1 == get(this.flag, 17);
	}
	
	/**
	 * Masks the chosen bit, then shifts it down to 0 or 1. For example, flag 0x201 at location 9
	 * gives (0x201 & 0x200) >> 9 = 1.
	 */
	private static int get(int flag, int location) {
		return (flag & (1 << location)) >> location;
	}

	public String getPlatformImgUrl() {
		return platformImgUrl;
	}

	public void setPlatformImgUrl(String platformImgUrl) {
		this.platformImgUrl = platformImgUrl;
	}

	private String reqID;

	/**
	 * @return the reqID
	 */
	public String getReqID() {
		return reqID;
	}

	/**
	 * @param reqID the reqID to set
	 */
	public void setReqID(String reqID) {
		this.reqID = reqID;
	}
}
