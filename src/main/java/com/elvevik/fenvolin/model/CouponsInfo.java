/*
 * Coupon record for templates holding id, status, payFullMoney and reduceMoney amounts, type, end
 * time and limit, plus status-code and display-state constants.
 */
package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

public class CouponsInfo implements TemplateItem{
	
	public static final int VMP_NO_COUPON_STOCK = 10004;
	public static final int VMP_COUPON_EXPIRED = 10005;
	public static final int VMP_BEYOND_FETCH_LIMIT = 10006;
	public static final int VMP_COUPON_NOT_EXISTED = 10007;
	
	public static final int COUPONSTYPE_GET = 0;
	public static final int COUPONSTYPE_GOT = 1;
	public static final int COUPONSTYPE_NONE = 2;
		
	public int id;
	public int status;
	public long payFullMoney;
	public long reduceMoney;
	public String type;
	public long endTime;
	public int limit;
	
	/**
	 * Both ids always return null, so a coupon's id lives only in the int field.
	 */
	@Override
	public String getId() {
		return null;
	}
	@Override
	public String getItemId() {
		return null;
	}
}
