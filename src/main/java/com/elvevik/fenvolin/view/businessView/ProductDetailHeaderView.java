/*
 * Binds a product detail model to the page header. It covers the image, the discount and
 * free-delivery badges, the name, the prices, the sold and favorite counts, the delivery fee, a
 * sale countdown, the protection icons and a sold-out overlay. Most sections appear only when the
 * shop type is 1. bind stores stock and shopType, which setSaleInfo later reuses to work out the
 * upcoming flag. It also starts a CountdownTimer with the caller's callback, after stopping any
 * earlier timer through stopCountdown. refreshCountdown and setSaleInfo forward to the
 * CountdownView that bind looked up, and do nothing before bind has shown the countdown.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.dialog.RemoteAreaDialog;
import com.elvevik.fenvolin.util.CountdownTimer;
import com.elvevik.fenvolin.util.DiscountParser;
import com.elvevik.fenvolin.util.TimerCallback;
import com.elvevik.fenvolin.model.ProductDetailModel;
import com.elvevik.fenvolin.model.SaleInfo;
import com.elvevik.fenvolin.model.ShopInfo;
import com.elvevik.fenvolin.view.MMImgeView;

public class ProductDetailHeaderView extends LinearLayout {
	private RelativeLayout container;
	private MMImgeView productImage;
	private LinearLayout badgeLayout;
	private TextView nameView;
	private TextView priceView;
	private TextView originalPriceView;
	private TextView favoriteView;
	private TextView soldView;
	private TextView deliveryView;
	private TextView freeDeliveryButton;
	private CountdownView countdownView;
	private int shopType;
	private int stock;
	/**
	 * Holds at most one running timer. It is replaced on each bind that shows the countdown and
	 * set to null by stopCountdown.
	 */
	private CountdownTimer countdownTimer;

	RemoteAreaDialog remoteAreaDialog;

	public ProductDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.product_detail_header_layout, this);

		container = (RelativeLayout) findViewById(R.id.image_discount_layout);
		productImage = (MMImgeView) findViewById(R.id.prd_image);
		badgeLayout = (LinearLayout) findViewById(R.id.discount_badge_layout);
		nameView = (TextView) findViewById(R.id.prd_name);
		priceView = (TextView) findViewById(R.id.prd_price);
		originalPriceView = (TextView) findViewById(R.id.prd_original_price);
		favoriteView = (TextView) findViewById(R.id.prd_favorite_number);
		soldView = (TextView) findViewById(R.id.prd_sold_number);
		deliveryView = (TextView) findViewById(R.id.prd_delivery_price);
		freeDeliveryButton = (TextView) findViewById(R.id.prd_freedelivery_button);
		badgeLayout = (LinearLayout) findViewById(R.id.discount_badge_layout);
	}

	/**
	 * A null model returns at once. Without model.shopInfo the shop type counts as 0.
	 */
	public void bind(ProductDetailModel model, final FragmentManager fragmentManager,
			final TimerCallback timerCallback) {
		if (model == null) {
			return;
		}
		ImageLoader.loadImage(productImage, model.productImageUrl, 1.0f);
		// display tags
		if (model.discount > 0 && model.discount < 10) {
			// The badge shows only for a discount strictly between 0 and 10, so 8 gives "8折". This
			// code only makes badges visible and never hides them again.
			TextView zhekouView = (TextView) findViewById(R.id.badge_discount);
			zhekouView.setText(model.discount + "折");
			zhekouView.setVisibility(View.VISIBLE);
		}
		if (model.freeDelivery && model.romoteFreeDelivery) {
			// Shown only when both the free-delivery flag and the remote free-delivery flag are
			// set.
			TextView mianyunView = (TextView) findViewById(R.id.badge_free_delivery);
			mianyunView.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(model.productName)) {
			nameView.setText(model.productName);
		} else {
			nameView.setVisibility(View.GONE);
		}
		// price
		if (model.nowPrice != null) {
			priceView.setText(DiscountParser.formatPrice(model.nowPrice));
		}
		// original price
		if (model.originalPrice != null
				&& !DiscountParser.isSamePrice(model.originalPrice, model.nowPrice)) {
			// Shown only when the original price exists and DiscountParser says it differs from
			// the current price. setFlags replaces all paint flags with strike-through plus
			// anti-alias.
			originalPriceView.setText(DiscountParser.formatPrice(model.originalPrice));
			// strikethrough
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		} else {
			originalPriceView.setVisibility(View.GONE);
		}

		stock = model.stock;
		// A missing shop info counts as type 0, so every type-1-only section stays hidden.
		shopType = model.shopInfo != null ? model.shopInfo.shopType : 0;

		boolean isBondSale = shopType == 1;
		// 显示销量如果有的话
		if (model.soldCount >= 0 && isBondSale) {
			// A negative count hides the line, while 0 is still shown, as "销量:0".
			soldView.setVisibility(View.VISIBLE);
			String sold = "销量:";
			sold += model.soldCount;
			soldView.setText(String.valueOf(sold));
		} else {
			soldView.setVisibility(View.GONE);
		}
		// 显示喜欢几组
		if (model.favoriteCount >= 0 && isBondSale) {
			favoriteView.setVisibility(View.VISIBLE);
			String loved = "收藏:";
			loved += model.favoriteCount;
			favoriteView.setText(loved);
		} else {
			favoriteView.setVisibility(View.GONE);
		}

		boolean enableDelivery = model.freeDelivery;
		// 一般订单
		freeDeliveryButton.setVisibility(View.GONE);
		deliveryView.setVisibility(View.VISIBLE);
		// Free delivery for a type-1 shop shows a fee of 0. The button appears only when remote
		// areas are not free too. Otherwise a delivery price such as "12" shows as "运费:12元".
		if (enableDelivery && isBondSale) {
			deliveryView.setText("运费:" + 0);
			if (!model.romoteFreeDelivery) {
				freeDeliveryButton.setVisibility(View.VISIBLE);
				freeDeliveryButton.setOnClickListener(new FreeDeliveryClickListener(
						this, model, fragmentManager));
			}
		} else if (!TextUtils.isEmpty(model.deliveryPrice) && isBondSale) {
			deliveryView.setText("运费:" + model.deliveryPrice + "元");
		} else {
			deliveryView.setVisibility(View.GONE);
		}

		// Stops any previous timer and hides the countdown before deciding again. The check uses
		// integer division of the seconds left: 89999 / 3600 = 24 shows the countdown, while 90000
		// gives 25 and keeps it hidden.
		stopCountdown();
		findViewById(R.id.countdown_layout).setVisibility(View.GONE);
		if (model.saleInfo != null && isBondSale) {
			if (model.saleInfo.getEndTimeLeft() / 3600 < 25) {
				LinearLayout countdownLayout = (LinearLayout) findViewById(R.id.countdown_layout);
				countdownLayout.setVisibility(View.VISIBLE);
				countdownView = (CountdownView) findViewById(R.id.countdownView);
				int status = model.saleInfo.getSaleStatus();
				// The sale counts as upcoming when the shop is type 1 and stock is 0 or below.
				countdownView.setSaleInfo(model.saleInfo, status, (stock <= 0
						&& shopType == 1 ? true : false));
				if (countdownTimer != null) {
					countdownTimer.stop();
				}
				countdownTimer = new CountdownTimer();
				// 启动计时器
				countdownTimer.setCallback(timerCallback);
				countdownTimer.start();
			}
		}
		LinearLayout protectLayout = (LinearLayout) findViewById(R.id.had_protect_layout);
		ShopInfo mShopInfo = model.shopInfo;
		// Needs shop info and type 1. The layout is hidden when none of the four flags is set, and
		// otherwise each icon follows its own flag.
		if (mShopInfo != null && isBondSale) {
			boolean danbao = mShopInfo.danbaojiaoyi;
			boolean tuihuo = mShopInfo.qitiantuihuo;
			boolean huodao = mShopInfo.huodaofukuan;
			boolean warrant = mShopInfo.bondSeller;

			if (danbao || tuihuo || huodao || warrant) {
				protectLayout.setVisibility(View.VISIBLE);
				View danbaoView = protectLayout.findViewById(R.id.prd_dao_bao);
				View tuihuoView = protectLayout.findViewById(R.id.prd_tui_huo);
				View huodaoView = protectLayout.findViewById(R.id.prd_huo_dao);
				View warrantView = protectLayout.findViewById(R.id.shop_warrant);
				danbaoView.setVisibility(danbao ? View.VISIBLE : View.GONE);
				tuihuoView.setVisibility(tuihuo ? View.VISIBLE : View.GONE);
				huodaoView.setVisibility(huodao ? View.VISIBLE : View.GONE);
				warrantView.setVisibility(warrant ? View.VISIBLE : View.GONE);
			} else {
				protectLayout.setVisibility(View.GONE);
			}
		} else {
			protectLayout.setVisibility(View.GONE);
		}
		FrameLayout soldoutLayout = (FrameLayout) findViewById(R.id.soldout_layout);
		ImageView soldOutImageView = (ImageView) findViewById(R.id.soldout);
		// Deletion takes precedence: a deleted product shows the sold-out image even if it is also
		// out of stock.
		if (model.isDelete) {
			soldoutLayout.setVisibility(View.VISIBLE);
			soldOutImageView.setImageResource(R.drawable.soldout_image);
		} else if (stock <= 0 && shopType == 1) {
			soldoutLayout.setVisibility(View.VISIBLE);
			soldOutImageView.setImageResource(R.drawable.downby_image);
		} else {
			soldoutLayout.setVisibility(View.GONE);
		}
	}

	public void setImageClickListener(OnClickListener listener) {
		productImage.setOnClickListener(listener);
	}

	public void refreshCountdown() {
		if (countdownView != null) {
			countdownView.refresh();
		}
	}

	/**
	 * Uses the stock and shopType from the last bind to decide the upcoming flag.
	 */
	public void setSaleInfo(SaleInfo saleInfo, int status) {
		if (countdownView != null) {
			boolean upcoming = stock <= 0 && shopType == 1;
			countdownView.setSaleInfo(saleInfo, status, upcoming);
		}
	}

	public void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.stop();
			countdownTimer = null;
		}
	}

	public View getContainer() {
		return container != null ? container : null;
	}

	public View getProductImage() {
		return productImage;
	}

	public View getBadgeLayout() {
		return badgeLayout;
	}

	/**
	 * Only rewrites the text with the same prefix as bind; visibility is left as bind set it.
	 */
	public void setFavoriteCount(int count) {
		favoriteView.setText("收藏:" + count);
	}
}
