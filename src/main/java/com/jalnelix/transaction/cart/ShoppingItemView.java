/*
 * Shows one cart or order line item with price, quantity, tick box and delete. bindCartItem fills
 * it from an ItemCartModel: it takes the SKU price and original price when the SKU has them,
 * computes a stock limit, and sets up the ItemAmountAlterView. bindOrderItem shows a read-only
 * order line with a fixed quantity. Ticking goes through SelectAreaListener, which flips the check
 * box and reports prices captured at bind time; setChecked reuses it through performClick.
 * Deleting runs from DeleteClickListener's dialog through YesListener and confirmDelete to
 * deleteItem, and DeleteCallback hides the row and notifies the ItemListener.
 */
package com.jalnelix.transaction.cart;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.util.AppUtil;
import com.jalnelix.transaction.vap.buy.model.ItemOrderModel;
import com.jalnelix.transaction.vap.cart.CartApi;
import com.jalnelix.transaction.vap.cart.model.DeleteCartProxyReqDTO;
import com.jalnelix.transaction.vap.cart.model.ItemCartModel;
import com.jalnelix.transaction.vap.cart.model.SkuModel;
import com.qualator.network.vap.core.VapCore;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import android.content.DialogInterface;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;

/**
 * A row in the shopping cart
 */
public class ShoppingItemView extends RelativeLayout {
    String itemId;
    private String skuId;
    private String cartItemId;
    AppCompatCheckBox checkBox;
    private View selectArea;
    private WdImageView itemImage;
    private TextView itemDesView;
    private TextView itemModelView;
    private TextView priceIntView;
    private TextView priceDecView;
    private TextView originalPriceView;
    ItemAmountAlterView amountView;
    private TextView discountView;
    private TextView numView;

    private ViewGroup editLayout;
    private ViewGroup normalLayout;
    private TextView editDesView;
    private TextView editModelView;
    private Button deleteButton;

    ItemListener listener;

    /**
     * Records only the last value passed to setMode; the constructor doesn't call setMode, so both
     * layouts start as the XML defines them.
     */
    private int mode = 2;
    Context context;
    /**
     * Set by DeleteClickListener before the dialog shows. Only that dialog's buttons reach
     * confirmDelete and dismissDialog, which dismiss it.
     */
    android.support.v7.app.AlertDialog dialog;
    OtherItemListener otherListener;

    // Only references Predicate; the branch never runs
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ShoppingItemView(Context context) {
        this(context, null);
    }

    public ShoppingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.lib_transaction_cart_item, this, true);
        checkBox = (AppCompatCheckBox) findViewById(R.id.item_select);
        selectArea = findViewById(R.id.item_select_area);
        itemImage = (WdImageView) findViewById(R.id.item_img);
        itemDesView = (TextView) findViewById(R.id.item_des);
        itemModelView = (TextView) findViewById(R.id.item_model);
        priceIntView = (TextView) findViewById(R.id.final_prize_int);
        priceDecView = (TextView) findViewById(R.id.final_prize_dec);
        originalPriceView = (TextView) findViewById(R.id.original_prize);
        amountView = (ItemAmountAlterView) findViewById(R.id.alter_amount);
        discountView = (TextView) findViewById(R.id.item_discount);
        numView = (TextView) findViewById(R.id.item_num);

        editLayout = (ViewGroup) findViewById(R.id.edit_layout);
        normalLayout = (ViewGroup) findViewById(R.id.normal_layout);
        editDesView = (TextView) findViewById(R.id.edit_item_des);
        editModelView = (TextView) findViewById(R.id.edit_item_model);
        deleteButton = (Button) findViewById(R.id.edit_delete);

        // initially hidden
        setVisibility(GONE);
    }

    // 1 shows the edit layout, 2 the normal layout
    public void setMode(final int mode) {
        this.mode = mode;
        // Values other than 1 and 2 are stored but change neither layout.
        if (mode == 1) {
            editLayout.setVisibility(VISIBLE);
            normalLayout.setVisibility(GONE);
        } else if (mode == 2) {
            editLayout.setVisibility(GONE);
            normalLayout.setVisibility(VISIBLE);
        }
    }

    public int getMode() {
        return mode;
    }

    public void bindCartItem(final ItemCartModel model) {
        // A null model hides the row and leaves every earlier binding in place.
        if (model == null) {
            setVisibility(GONE);
            return;
        }
        cartItemId = model.getId();
        itemId = model.getItemId();
        skuId = model.getItemSku() != null ? model.getItemSku().getSkuId() : null;
        // The listener captures this model, so a rebind replaces it and the dialog always deletes
        // the item currently shown.
        deleteButton.setOnClickListener(new DeleteClickListener(this, model));
        itemImage.load(model.getItemImg());
        itemDesView.setText(model.getItemName());
        editDesView.setText(model.getItemName());
        final SkuModel sku = model.getItemSku();
        String price = "";
        String originalPrice = "";
        // INVISIBLE keeps the line's space, so rows with and without a SKU title keep the same
        // layout.
        if (sku == null || TextUtils.isEmpty(sku.getSkuTitle())) {
            itemModelView.setVisibility(View.INVISIBLE);
            editModelView.setVisibility(View.INVISIBLE);
        } else {
            itemModelView.setVisibility(VISIBLE);
            editModelView.setVisibility(VISIBLE);
            itemModelView.setText("型号:" + model.getItemSku().getSkuTitle());
            editModelView.setText(itemModelView.getText().toString());
        }
        // The SKU price wins when it is present. The raw string is kept for the tick listener,
        // while the shown value goes through AppUtil.formatPrice.
        if (sku == null || TextUtils.isEmpty(sku.getSkuPrice())) {
            price = model.getPrice();
            setPrice(AppUtil.formatPrice(model.getPrice()));
        } else {
            price = sku.getSkuPrice();
            setPrice(AppUtil.formatPrice(sku.getSkuPrice()));
        }
        // Which original price is used depends on the SKU id, not on the price: a SKU with an id
        // but no original price hides the line even when the item has one.
        if (sku == null || TextUtils.isEmpty(sku.getSkuId())) {
            if (!TextUtils.isEmpty(model.getOriginalPrice())) {
                originalPrice = model.getOriginalPrice();
                originalPriceView.setText("￥" + model.getOriginalPrice());
                originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceView.setVisibility(VISIBLE);
            } else {
                originalPriceView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(sku.getSkuOriginalPrice())) {
                originalPrice = sku.getSkuOriginalPrice();
                originalPriceView.setText("￥" + sku.getSkuOriginalPrice());
                originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceView.setVisibility(VISIBLE);
            } else {
                originalPriceView.setVisibility(View.INVISIBLE);
            }
        }
        amountView.setVisibility(View.VISIBLE);
        // The item count and item stock are parsed as numbers, so non-numeric text throws
        // NumberFormatException. The stepper's limit comes from computeStock, and the cart row id
        // is used as the item id for quantity requests.
        amountView.setup(Integer.parseInt(model.getItemCount()), computeStock(model.getRestrictionCount(), model.getItemSku(), Long.parseLong(model.getItemStock())), model.getId());
        numView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(model.getDiscountDes())) {
            discountView.setVisibility(View.VISIBLE);
            discountView.setText(model.getDiscountDes());
        } else {
            discountView.setVisibility(View.GONE);
        }
        bindImageClick(model.getItemId());
        // The prices go in as they were at bind time, so the tick listener reports these and not
        // any later values.
        selectArea.setOnClickListener(new SelectAreaListener(this, price, originalPrice));

        setVisibility(VISIBLE);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setOtherListener(OtherItemListener otherItemListener) {
        otherListener = otherItemListener;
    }

    private void deleteItem(String cartItemId) {
        final DeleteCartProxyReqDTO request = new DeleteCartProxyReqDTO();
        ArrayList<String> idList = new ArrayList<>();
        idList.add(cartItemId);
        request.setIds(idList);
        VapCore.getInstance().create(CartApi.class).deleteCart(request, new DeleteCallback(this));
    }

    public void bindOrderItem(final ItemOrderModel model) {
        if (model == null) {
            setVisibility(GONE);
            return;
        }

        itemImage.load(model.getItemHeadImg());
        itemDesView.setText(model.getItemName());
        if (TextUtils.isEmpty(model.getItemSkuTitle())) {
            itemModelView.setVisibility(View.INVISIBLE);
        } else {
            itemModelView.setVisibility(VISIBLE);
            itemModelView.setText("型号:" + model.getItemSkuTitle());
        }
        setPrice(AppUtil.formatPrice(model.getPrice()));
        // The comparison is on strings: "10.00" against "10" counts as different and shows the
        // struck-through original price.
        if (TextUtils.isEmpty(model.getOriPrice()) || model.getOriPrice().equals(model.getPrice())) {
            originalPriceView.setVisibility(View.INVISIBLE);
        } else {
            originalPriceView.setText("￥" + model.getOriPrice());
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(model.getItemDiscountDesc())) {
            discountView.setVisibility(View.GONE);
        } else {
            discountView.setVisibility(View.VISIBLE);
            discountView.setText(model.getItemDiscountDesc());
        }
        numView.setVisibility(VISIBLE);
        numView.setText("X" + model.getQuantity());
        // Order rows have neither a tick area nor a stepper; the quantity appears as "X" followed
        // by the count.
        selectArea.setVisibility(GONE);
        amountView.setVisibility(GONE);

        setVisibility(VISIBLE);
    }

    private void bindImageClick(final String id) {
        com.jalnelix.transaction.cart.ImageClickListener listener = new com.jalnelix.transaction.cart.ImageClickListener(this, id);
        itemImage.setOnClickListener(listener);
        itemDesView.setOnClickListener(listener);
    }

    private void setPrice(final String price) {
        // Splits on the dot: "12.50" shows "12." and "50". "12" sets only the integer part and
        // leaves the decimal view as it was, and "1.2.3" shows "1." and "2".
        String[] prizes = price.trim().split("\\.");
        if (prizes.length > 1) {
            priceIntView.setText(prizes[0] + ".");
            priceDecView.setText(prizes[1]);
        } else {
            priceIntView.setText(prizes[0]);
        }
    }

    /**
     * Goes through performClick so that the ItemListener hears of the change just as for a tap.
     * Nothing happens when the box already has the wanted state.
     */
    public void setChecked(final boolean checked) {
        if (checked) {
            if (!checkBox.isChecked()) {
                selectArea.performClick();
            }
        } else {
            if (checkBox.isChecked()) {
                selectArea.performClick();
            }
        }
    }

    public android.support.v7.app.AlertDialog buildDialog(final int titleId, final String msg, final String cartItemId) {
        // Yes deletes the given cart row id through confirmDelete; Cancel only dismisses through
        // dismissDialog.
        return new android.support.v7.app.AlertDialog.Builder(context).setTitle(titleId).setMessage(msg).setPositiveButton(R.string.lib_transaction_yes,
                new YesListener(this, cartItemId)).setNegativeButton(R.string.lib_transaction_cancel, new CancelListener(this)).create();
    }

    public int getAmount() {
        return amountView.getAmount();
    }

    public String getItemId() {
        return itemId;
    }

    public String getSkuId() {
        return skuId;
    }

    final void confirmDelete(final String cartItemId) {
        deleteItem(cartItemId);
        // The dialog closes right after the request is sent; the result comes later through
        // DeleteCallback.
        dialog.dismiss();
    }

    final void dismissDialog() {
        dialog.dismiss();
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public ItemAmountAlterView getAmountView() {
        return amountView;
    }

    public boolean isItemSelected() {
        return checkBox.isChecked();
    }

    /**
     * A restrictionCount of -1 means no purchase limit. Without a SKU stock, stock 10 and limit 3
     * give 3, and limit -1 gives 10. With SKU stock "5", limit -1 gives 5 through AppUtil.toLong,
     * and limit 2 gives 2 through Long.parseLong. itemStock is ignored whenever the SKU has a
     * stock.
     */
    private long computeStock(final long restrictionCount, final SkuModel skuModel, final long itemStock) {
        long realStock = itemStock;
        if (skuModel == null || TextUtils.isEmpty(skuModel.getSkuStock())) {
            realStock = restrictionCount != -1 ? Math.min(realStock, restrictionCount) : realStock;
        } else {
            if (restrictionCount == -1) {
                realStock = AppUtil.toLong(skuModel.getSkuStock());
            } else {
                realStock = Math.min(Long.parseLong(skuModel.getSkuStock()), restrictionCount);
            }
        }
        return realStock;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    /** Told when the item is ticked or unticked (with its prices) and when it was removed. */
    public interface ItemListener {
        void onItemChecked(ShoppingItemView view, boolean checked, String price, String originalPrice);

        void onItemDeleted(ShoppingItemView view);
    }

    /** Told when the item's picture or name is tapped. */
    public interface OtherItemListener {
        void onItemClick(String itemId);
    }

    /** Ticks or unticks the item. */
    static class SelectAreaListener implements View.OnClickListener {
        private final ShoppingItemView view;
        private final String price;
        private final String originalPrice;

        SelectAreaListener(ShoppingItemView view, String price, String originalPrice) {
            this.view = view;
            this.price = price;
            this.originalPrice = originalPrice;
        }

        @Override
        public void onClick(View v) {
            // The box flips before the listener is called, so the listener reads the new state.
            view.checkBox.setChecked(!view.checkBox.isChecked());
            if (view.listener != null) {
                view.listener.onItemChecked(view, view.checkBox.isChecked(), price, originalPrice);
            }
        }
    }

    /** Delete asks first. */
    static class DeleteClickListener implements View.OnClickListener {
        private final ShoppingItemView view;
        private final ItemCartModel model;

        DeleteClickListener(ShoppingItemView view, ItemCartModel model) {
            this.view = view;
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            view.dialog = view.buildDialog(R.string.lib_transaction_attention,
                    view.getResources().getString(R.string.lib_transaction_delete_confirm), model.getId());
            view.dialog.show();
        }
    }

    static class YesListener implements DialogInterface.OnClickListener {
        private final ShoppingItemView view;
        private final String cartItemId;

        YesListener(ShoppingItemView view, String cartItemId) {
            this.view = view;
            this.cartItemId = cartItemId;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            view.confirmDelete(cartItemId);
        }
    }

    static class CancelListener implements DialogInterface.OnClickListener {
        private final ShoppingItemView view;

        CancelListener(ShoppingItemView view) {
            this.view = view;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            view.dismissDialog();
        }
    }

    /** The item is gone from the cart: its row goes too. */
    static class DeleteCallback extends VapCallback<Object> {
        private final ShoppingItemView view;

        DeleteCallback(ShoppingItemView view) {
            this.view = view;
        }

        @Override
        public void onSuccess(Object result) {
            // Hides the row only in this view; the cart is not reloaded here, and the ItemListener
            // decides what else follows.
            view.setVisibility(GONE);
            if (view.listener != null) {
                view.listener.onItemDeleted(view);
            }
        }

        @Override
        public void onFailure(Status error) {
            // On failure the row stays visible and the server's message is shown.
            AppUtil.showToast(error.getMessage());
        }
    }
}
