/*
 * Shows one cart or order item that can't be bought, filled from one of two sources.
 * setItemCartModel stores an ItemCartModel and shows its name, image and reason, plus a link to
 * its shop. setInvalidItemInfo shows an InvalidItemInfo with its SKU name and hides the link and
 * the divider. bindData prefers the cart model, so the invalid info is shown only while no cart
 * model is set.
 */
package com.jalnelix.transaction.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.vap.buy.model.InvalidItemInfo;
import com.jalnelix.transaction.vap.cart.model.ItemCartModel;
import com.qualator.wdimage.imagelib.view.WdImageView;
import com.elvevik.fenvolin.navigation.ShopNavigator;

/**
 * One invalid goods item
 */

public class ExpireGoodsItemView extends RelativeLayout {
    private WdImageView itemImage;
    private TextView itemNameView;
    private TextView expireInfoView;
    private TextView expireSkuView;
    private TextView goToShopView;
    private TextView splitView;

    private InvalidItemInfo invalidItemInfo;
    ItemCartModel itemCartModel;
    /**
     * Read by bindData to measure the screen, so it must be set before either setter runs.
     */
    private Context context;

    // Only references Predicate; the branch never runs
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ExpireGoodsItemView(Context context) {
        super(context);
        initViews(context);
        // Assigned after inflation; bindData, the only reader, runs later from the setters.
        this.context = context;
    }

    public ExpireGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        this.context = context;
    }

    public ExpireGoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        this.context = context;
    }

    private void initViews(Context context) {
        // Inflating with attachToRoot true returns this layout itself, so view.findViewById and
        // the plain findViewById calls below search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.lib_transaction_cart_expire_goods_item, this, true);
        itemImage = (WdImageView) view.findViewById(R.id.item_img);
        itemNameView = (TextView) view.findViewById(R.id.item_name);
        expireInfoView = (TextView) view.findViewById(R.id.item_expire_info);
        expireSkuView = (TextView) findViewById(R.id.item_expire_sku);
        goToShopView = (TextView) findViewById(R.id.item_goto_shop);
        splitView = (TextView) findViewById(R.id.item_split);
    }

    public void setItemCartModel(ItemCartModel itemCartModel) {
        // Rejects null with a RuntimeException instead of storing it, which would otherwise send
        // bindData to the invalid-info branch.
        if (itemCartModel == null) {
            throw new RuntimeException("ExpireGoodsItemView:itemCartModel can not be null!");
        }
        this.itemCartModel = itemCartModel;
        bindData();
    }

    private void bindData() {
        if (itemCartModel != null) {
            itemNameView.setText(itemCartModel.itemName);
            itemImage.load(itemCartModel.itemImg);
            // The reason shows only when canOrder is nonzero; zero gives an empty text. In
            // CartAdapter only items with canOrder != 0 are placed in this view.
            String info = itemCartModel.canOrder != 0 ? itemCartModel.cantOrderReason : "";
            expireInfoView.setText(info);
            // Caps the reason at a quarter of the default display width, so a 1080 px wide screen
            // allows 270 px.
            expireInfoView.setMaxWidth(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 4);
            // The shop link is wired only in this branch, so the listener always finds a cart
            // model.
            goToShopView.setOnClickListener(new GoToShopListener(this));
        } else if (invalidItemInfo != null) {
            itemNameView.setText(invalidItemInfo.getItemName());
            expireSkuView.setText(invalidItemInfo.getSkuName());
            expireSkuView.setVisibility(View.VISIBLE);
            itemImage.load(invalidItemInfo.getItemHeadImg());
            expireInfoView.setText(invalidItemInfo.getInvalidReason());
            goToShopView.setVisibility(GONE);
            splitView.setVisibility(GONE);
        }
    }
    /** Shows an item of an order that can't be bought. */
    public void setInvalidItemInfo(InvalidItemInfo invalidItemInfo) {
        this.invalidItemInfo = invalidItemInfo;
        bindData();
    }

    /** Opens the shop of the expired item. */
    static class GoToShopListener implements View.OnClickListener {
        private final ExpireGoodsItemView view;

        GoToShopListener(ExpireGoodsItemView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Reads itemCartModel at click time, so a later setItemCartModel call changes the shop
            // this link opens.
            ShopNavigator.openShop(v.getContext(), view.itemCartModel.shopId, null, null);
        }
    }
}
