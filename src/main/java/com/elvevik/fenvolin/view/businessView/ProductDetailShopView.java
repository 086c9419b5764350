/*
 * Renders the shop block of a product detail screen: the two-argument constructor inflates the
 * layout, and bindShopInfo then fills it from the shop inside an ItemDetail. It loads the shop
 * image, sets the name, the licensing and official badges and the type icon, and passes the grade
 * display to ShopGradeUtils. For brand shops with coupons, it lists up to two of them. Touch and
 * click handling goes to separate listener objects, each built with this view.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.imagefetcher.ImageFetcher;
import com.elvevik.fenvolin.utils.ShopGradeUtils;
import com.elvevik.fenvolin.view.KDImageView;
import com.jalnelix.vap.api.kdserver.model.ItemDetail;
import com.jalnelix.vap.api.kdserver.model.ItemDetail.ShopInItem;

public class ProductDetailShopView extends LinearLayout implements View.OnClickListener{

    String shopId;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Unlike the two-argument constructor, this one neither sets vertical orientation nor inflates
     * the shop layout.
     */
    public ProductDetailShopView(Context context) {
        super(context);
    }

    public ProductDetailShopView(final Context context, AttributeSet attrs) {
        super(context,attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.product_detail_shop_layout,this);
    }

    /**
     * Returns without touching any view when the item or its shop is null, so earlier bound
     * content stays on screen; the context is only handed on to the coupon click listener.
     */
    public void bindShopInfo(final Context context, final ItemDetail itemDetail){
        if (itemDetail == null) {
            return;
        }
        final ShopInItem shopInfo = itemDetail.getShop();
        if(shopInfo == null){
            return;
        }
        // Shop type 1 is the only type that allows the coupon row below.
        final boolean isBrandShop = shopInfo.getShopType() == 1;
        KDImageView shopImage = (KDImageView)findViewById(R.id.shop_pic);
        ImageFetcher.loadImage(shopImage, shopInfo.getShopImgUrl());
        shopImage.setOnTouchListener(new ShopImageTouchListener(this));

        View frontView = findViewById(R.id.shop_pic_right_area);
        frontView.setOnTouchListener(new ShopAreaTouchListener(this));

        TextView shopName = (TextView)findViewById(R.id.shop_name);
        // An empty or null name leaves whatever text the view already had, from the layout or an
        // earlier bind.
        if (!TextUtils.isEmpty(shopInfo.getShopName())) {
            shopName.setText(shopInfo.getShopName());
        }

        View licenseText = findViewById(R.id.license_text);
        licenseText.setVisibility(shopInfo.getBrandLicensing() ? View.VISIBLE : View.GONE);
        View officialText = findViewById(R.id.official_text);
        officialText.setVisibility(shopInfo.getBrandOfficial() ? View.VISIBLE : View.GONE);

        ImageView type = (ImageView)findViewById(R.id.shop_type);
        // Types other than 1 and 2 hide the icon. Types 1 and 2 show it.
        type.setVisibility(VISIBLE);
        if(shopInfo.getShopType() == 1){
            type.setImageResource(R.drawable.brand_shop_type);
        }else if(shopInfo.getShopType() == 2){
            type.setImageResource(R.drawable.good_shop_type);
        }else{
            type.setVisibility(GONE);
        }

        LinearLayout shopScore = (LinearLayout)findViewById(R.id.shop_score);
        // The grade widgets are drawn into the shop_score container based on both the shop type
        // and the grade.
        ShopGradeUtils.showGrade(shopInfo.getShopType(),shopInfo.getShopGrade(),shopScore);
        LinearLayout couponsContainer = (LinearLayout)findViewById(R.id.coupons_container);
        // Coupons appear only when the shop is type 1 and the list is non-null and non-empty; in
        // every other case the whole container is hidden.
        if (isBrandShop && shopInfo.getCoupons() != null && shopInfo.getCoupons().size() > 0) {
            couponsContainer.setVisibility(View.VISIBLE);
            couponsContainer.setOnClickListener(new CouponsClickListener(this,context,shopInfo,itemDetail));
            LinearLayout couponsLayout = (LinearLayout) findViewById(R.id.coupons);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // At most two coupons are shown
            int num = shopInfo.getCoupons().size() >= 2 ? 2 : shopInfo.getCoupons().size();
            // Earlier coupon views are removed first, so each bind shows at most two.
            couponsLayout.removeAllViews();
            for (int i = 0; i < num; i ++) {
                // Inflating with a null parent drops the root layout params from the item XML,
                // which is why explicit wrap_content params are built below.
                TextView couponItemView = (TextView) inflater.inflate(R.layout.coupon_item_view, null);
                couponItemView.setText(shopInfo.getCoupons().get(i));
                LayoutParams lp = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                );
                // setMargins takes pixels, so this is a 10 px gap to the right of each coupon, not
                // a density-scaled value.
                lp.setMargins(0,0,10,0);
                couponsLayout.addView(couponItemView, lp);
            }
        } else {
            couponsContainer.setVisibility(View.GONE);
        }
    }

    public void setShopId(String shopId){
        this.shopId = shopId;
    }

    @Override
    public void onClick(View v) {
    }
}
