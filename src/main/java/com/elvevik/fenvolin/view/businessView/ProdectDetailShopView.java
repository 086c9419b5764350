/*
 * Fills the shop panel of a product page from model.shopInfo. It sets the shop image, the name
 * with a licensing or official icon, a logo for the shop type and the grade row drawn by
 * ShopGradeRenderer. For type-1 shops it also adds up to two coupon labels, with a click listener
 * on their container. Only the two-argument constructor inflates the layout, so bindModel's view
 * lookups depend on the view being built with attributes.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.util.ShopGradeRenderer;
import com.elvevik.fenvolin.model.ProductDetailModel;
import com.elvevik.fenvolin.model.ShopInfo;
import com.elvevik.fenvolin.view.MMImgeView;

public class ProdectDetailShopView extends LinearLayout implements
		View.OnClickListener {
    String shopId;

	/**
	 * Inflates nothing and sets no orientation, so bindModel's findViewById calls find no children
	 * on a view built this way.
	 */
	public ProdectDetailShopView(Context context) {
		super(context);
	}

	public ProdectDetailShopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.product_detail_shop_layout, this);
	}

	/**
	 * Returns early on a null model or null shop info, leaving the views as they were. The type-1
	 * flag gates the coupon section at the end.
	 */
	public void bindModel(final Context context, ProductDetailModel model) {
		if (model == null) {
			return;
		}
		ShopInfo shop = model.shopInfo;
		if (shop == null) {
			return;
		}
		boolean isBondSale = shop.shopType == 1;
		// shop images
		ImageLoader.loadImage(
				(MMImgeView) findViewById(R.id.shop_image), shop.shopImageUrl);
		// shop name
		TextView shopNameView = (TextView) findViewById(R.id.shop_name);
		// The icon is only set when the name is non-empty, and licensing takes precedence over
		// official when both are true.
		if (!TextUtils.isEmpty(shop.shopName)) {
			shopNameView.setText(shop.shopName);
			// 授权专营或者官网认证
			if (shop.brandLicensing) {
				// setCompoundDrawables uses each drawable's own bounds, which is why
				// loadScaledDrawable sets them before returning.
				shopNameView
						.setCompoundDrawables(
								null,
								null,
								loadScaledDrawable(R.drawable.vender_license),
								null);
			} else if (shop.brandOfficial) {
				shopNameView
						.setCompoundDrawables(
								null,
								null,
								loadScaledDrawable(R.drawable.vender_official),
								null);
			}
		}
		// shop logo
		MMImgeView shopTypeLogo = (MMImgeView) findViewById(R.id.brand_logo);
		// Only types 1 and 2 have a logo. Any other type hides the logo view.
		if (shop.shopType == 1) {
			shopTypeLogo
					.setBackgroundResource(R.drawable.product_brand_logo_1);
		} else if (shop.shopType == 2) {
			shopTypeLogo
					.setBackgroundResource(R.drawable.product_brand_logo_2);
		} else {
			shopTypeLogo.setVisibility(View.GONE);
		}
		// shop grade
		LinearLayout shopGradeContainer = (LinearLayout) findViewById(R.id.shop_grade_container);
		ShopGradeRenderer.render(shop.shopType, shop.shopGrade,
				shopGradeContainer);
		// 优惠券
		LinearLayout couponsContainer = (LinearLayout) findViewById(R.id.coupons_layout);
		// This return ends the method, so the coupon section is the last step. It is hidden unless
		// the shop is type 1 and has at least one coupon.
		if (!isBondSale || shop.coupons == null || shop.coupons.size() <= 0) {
			couponsContainer.setVisibility(View.GONE);
			return;
		}
		couponsContainer.setVisibility(View.VISIBLE);
		couponsContainer.setOnClickListener(new CouponClickListener(this,
				context, shop, model));
		LinearLayout couponsView = (LinearLayout) findViewById(R.id.coupons);
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		// Caps the labels at two: five coupons give two labels, one coupon gives one. Each label
		// is added after any children couponsView already has.
		int couponsCount = shop.coupons.size() < 2 ? shop.coupons.size() : 2;
		for (int i = 0; i < couponsCount; i++) {
			TextView couponText = (TextView) mInflater.inflate(
					R.layout.coupon_item, null);
			couponText.setText(shop.coupons.get(i));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 10 px right margin spaces adjacent coupon labels.
			params.setMargins(0, 0, 10, 0);
			couponsView.addView(couponText, params);
		}
	}

	/**
	 * Sets the bounds to the drawable's minimum width and height, so it draws at that size beside
	 * the text.
	 */
	private Drawable loadScaledDrawable(int resId) {
		Drawable drawable = getContext().getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		return drawable;
	}

	@Override
	public void onClick(View v) {
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
