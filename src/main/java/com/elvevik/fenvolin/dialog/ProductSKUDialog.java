/*
 * Bottom sheet for choosing a product SKU and a quantity, then adding to the cart or buying.
 * onCreate reads the product, SKU list, stock total and mode from the arguments. onViewCreated
 * binds the views and calls showSkus, which lists one tag per SKU or shows the single price. SKU
 * clicks go through selectSku and updateSkuInfo, which keep selectedSkuId, price and the shown
 * stock in step, while the quantity buttons and the text watcher keep the static selectedCount
 * matching the field. Confirm checks login, selection, quantity and stock, then either hands the
 * choice to the SkuSelectListener or opens a web page with a built buy URL.
 */
package com.elvevik.fenvolin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.util.GuidStore;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.Price;
import com.elvevik.fenvolin.model.SkuInfo;
import com.elvevik.fenvolin.view.FlowLayout;
import com.elvevik.fenvolin.view.MMImgeView;
import com.fenvolin.lib.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 点击商品详情底部弹出的对话框Fragment
 */
public class ProductSKUDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The hosting activity, taken in onCreate; used for toasts, login, inflation and starting
     * activities.
     */
    private Context context;

    // sku列表
    private ArrayList<SkuInfo> skuList;
    // 商品名称
    private String productName;
    // 商品照片
    private String productImage;
    // 商品价格
    private String price = "";
    // 商品id
    private String productId;
    // 选中的sku id
    private String selectedSkuId = "";
    // 商品数量
    static int selectedCount = 1;
    // 选中的sku 序号
    private static int selectedIndex = 0;
    // 最大库存
    static int maxStock = 0;
    /**
     * guid and buyUrl are filled only in buyNow, just before the web page opens.
     */
    private String guid;
    private String buyUrl;
    // 商品规格
    private TextView[] skuViews;

    // 总库存
    private int stockSum;


    // 是 true/ 否 false 能购买
    private boolean isBuy;
    /**
     * requestId and path come from the "reqid" and "path" arguments and are only passed on to the
     * web page.
     */
    private String requestId;
    private String path;

    // 是否有sku信息
    private boolean hasSkus;
    // 是否选中sku
    private boolean skuSelected = false;
    // UI 控件
    private TextView priceText;
    /**
     * Shown in place of the SKU row when the product has no SKUs.
     */
    private TextView noSkuPriceText;
    private FlowLayout skuContainer;
    /**
     * Its text drives the static selectedCount through QuantityTextWatcher.
     */
    private EditText quantityEdit;
    /**
     * Confirm reads the stock back from this text, so it must always hold the stock of the current
     * choice.
     */
    private TextView stockText;
    /**
     * The minus button; setQuantityEnabled toggles both its clickability and its image.
     */
    private ImageView quantityButton;

    // 选购过程监听器
    private SkuSelectListener listener;


    /***************************************** Fragment 内部回调 ********************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 2131231124);
        Bundle bundle = getArguments();  // 获取传递的数据
        // The list may be absent; hasSkus below then selects the no-SKU path.
        skuList = (ArrayList<SkuInfo>) bundle.getSerializable("product_skus");
        productName = bundle.getString("product_name");
        productImage = bundle.getString("product_img");
        productId = bundle.getString("product_id");
        stockSum = bundle.getInt("stock_sum", 0);
        isBuy = bundle.getBoolean("is_buy");
        requestId = bundle.getString("reqid");
        path = bundle.getString("path");

        // Starts as the no-SKU price string, which showSkus parses as a float on the no-SKU path.
        // Selecting a SKU replaces it with that SKU's price divided by 100.
        price = bundle.getString("no_sku_price");

        hasSkus = (skuList != null && skuList.size() > 0);

        // Taken here, so it is available to every later callback of this fragment.
        context = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903194, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 商品图片展示
        MMImgeView iv = (MMImgeView) view.findViewById(R.id.iv_product_show);
        ImageLoader.displayImage(iv, productImage);

        // 商品名称
        TextView tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
        tv_product_name.setText(productName);

        // 商品价格
        priceText = (TextView) view.findViewById(R.id.tv_product_price);
        // 无sku商品的价格
        noSkuPriceText = (TextView) view.findViewById(R.id.tv_product_no_sku_price);

        // 商品种类选择
        skuContainer = (FlowLayout) view.findViewById(R.id.skuContainer);

        // 商品数量输入
        quantityEdit = (EditText) view.findViewById(R.id.quantity_et);
        // 商品库存显示
        stockText = (TextView) view.findViewById(R.id.stock_tv);

        // 减号
        quantityButton = (ImageView) view.findViewById(R.id.quantity_minus_iv);

        // 返回点击事件
        view.findViewById(R.id.iv_cancel).setOnClickListener(this);
        // 确定点击事件
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // 加号点击事件
        view.findViewById(R.id.quantity_add_iv).setOnClickListener(this);
        // 减号点击事件
        quantityButton.setOnClickListener(this);
        // Minus starts disabled; the text watcher enables it once the quantity is above 1.
        setQuantityEnabled(false);

        quantityEdit.setOnEditorActionListener(new QuantityEditorActionListener(this));
        quantityEdit.addTextChangedListener(new QuantityTextWatcher(this));

        // Reset so a recreated view must be chosen again; showSkus sets it true at once for a
        // single SKU or for none.
        skuSelected = false;
        showSkus();
    }

    private void setQuantityEnabled(boolean enabled) {
        quantityButton.setClickable(enabled);
        quantityButton.setImageResource(enabled ? R.drawable.quantity_minus_enabled : R.drawable.quantity_minus_disabled);
    }


    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        // When there is no dialog, the window sizing is skipped.
        if (dialog == null) {
            super.onStart();
            return;
        }

        final Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 高度占屏幕三分之二
        params.height = ScreenUtils.getScreenHeight(context) * 2 / 3;
        window.setAttributes(params);
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_confirm:
                // 点击确定
                if (isBuy) {
                    buyNow();   //点击购买
                } else {
                    addToCart();
                }
                break;
            case R.id.iv_cancel:
                dismissDialog();
                break;
            case R.id.quantity_minus_iv:
            case R.id.quantity_add_iv:
                changeQuantity(id);
                break;
            default:
                break;

        }
    }

    /****************************************** 自定义接口 *************************************************/
    public void setListener(SkuSelectListener listener) {
        this.listener = listener;
    }

    /***************************************** 内部方法 ********************************************/

    private void addToCart() {
        // Checks run in order: login (otherwise the login screen opens and nothing is added), a
        // chosen SKU, a quantity of at least 1, then the quantity against the shown stock.
        if (AccountManager.getInstance().isLoggedIn(context)) {
            if (!skuSelected) {
                Toast.makeText(context, "请选择型号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectedCount <= 0 || TextUtils.isEmpty(quantityEdit.getText())) {
                // 购买数量不足1件，提示用户
                Toast.makeText(context, "至少添加1件", Toast.LENGTH_SHORT).show();
                return;
            }
            // The stock shown is the chosen SKU's stock, or stockSum when none is chosen or there
            // are no SKUs. Text that does not parse gives 0, so every quantity then fails with the
            // stock toast.
            int stock = parseStock(stockText.getText().toString());
            if (selectedCount > stock) {
                Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
            } else {
                // With no listener set, a choice that passes every check does nothing.
                if (listener != null) {
                    listener.submitAddToCart(productId, String.valueOf(selectedCount), selectedSkuId);
                }
            }
        } else {
            AccountManager.getInstance().login(context);
            return;
        }
    }

    /**
     * Same checks, in the same order, as addToCart; only the action after they pass differs.
     */
    private void buyNow() {
        // 判断用户是否已经登录
        if (AccountManager.getInstance().isLoggedIn(context)) {
            if (!skuSelected) {
                Toast.makeText(context, "请选择型号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectedCount <= 0 || TextUtils.isEmpty(quantityEdit.getText())) {
                Toast.makeText(context, "至少购买1件", Toast.LENGTH_SHORT).show();
                return;
            }
            int stock = parseStock(stockText.getText().toString());
            if (selectedCount > stock) {
                Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
            } else {
                // The guid and URL are built only once every check has passed. The page gets the
                // URL with "post" as the method, plus reqID and path, and the sheet closes after
                // starting it.
                guid = GuidStore.getGuid(context);
                buyUrl = buildBuyUrl(productId, selectedSkuId, selectedCount, guid, price);
                // The older version's web page, started by name (activity.WebViewActivity).
                Intent it = new Intent();
                it.setClassName(context, "com.elvevik.fenvolin.activity.WebViewActivity");
                it.putExtra("url", buyUrl);
                it.putExtra("method", "post");

                it.putExtra("reqID", requestId);
                it.putExtra("path", path);
                startActivity(it);   // WebViewActivity

                dismissDialog();
            }
        } else {
            // 用户没有登录
            AccountManager.getInstance().login(context);
            return;
        }
    }

    /**
     * Does nothing when there is no dialog.
     */
    public void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only the field is set here; QuantityTextWatcher then sets selectedCount again from the text,
     * so the two agree. Minus stops at 0, plus has no upper bound, and stock is checked only on
     * confirm. Example: count 2 and minus give 1; the watcher parses 1 and disables minus, since 1
     * is not above 1.
     */
    private void changeQuantity(int resId) {
        if (resId == R.id.quantity_add_iv) {
            selectedCount++;
        } else {
            if (selectedCount > 0) {
                selectedCount--;
            }
        }
        quantityEdit.setText("" + selectedCount);
    }

    private void showSkus() {
        // 有规格
        if (hasSkus) {
            skuContainer.setVisibility(View.VISIBLE);
            noSkuPriceText.setVisibility(View.GONE);

            LayoutInflater inflater = LayoutInflater.from(context);
            int size = skuList.size();
            // Each tag carries its list index as its view tag, which SkuClickListener turns back
            // into the index for selectSku.
            skuViews = new TextView[size];
            for (int i = 0; i < size; i++) {
                SkuInfo skuInfo = skuList.get(i);
                skuViews[i] = (TextView) inflater.inflate(2130903195, null);
                skuViews[i].setText(skuInfo.propertyValue);
                skuViews[i].setTag(i);
                skuContainer.addView(skuViews[i]);
                skuViews[i].setOnClickListener(new SkuClickListener(this));
            }
            // A single SKU is preselected. With several, the user must pick one. selectedIndex is
            // 0 after onDestroy() resets it.
            if (size == 1) {
                selectSku(selectedIndex);
            }
            // 库存显示总量
            stockText.setText(String.valueOf(stockSum));
        } else {
            // 无sku的价格显示
            skuContainer.setVisibility(View.GONE);
            noSkuPriceText.setVisibility(View.VISIBLE);
            // The decimal price string becomes whole hundredths for Price, e.g. "19.99" gives
            // 1999; Math.round absorbs float error such as 1998.9999.
            noSkuPriceText.setText(new Price(Math.round(Float.parseFloat(price) * 100)).getFullValue());
            stockText.setText(String.valueOf(stockSum));
            // With no SKUs there is nothing to pick, so the selection check on confirm passes at
            // once.
            skuSelected = true;
        }
    }

    /**
     * Clears the mark on the previous tag, marks the new one and stores the index. Because
     * selectedIndex is static, it must lie within this instance's skuViews; onDestroy resets it to
     * 0.
     */
    private void selectSku(int index) {
        skuSelected = true;
        skuViews[selectedIndex].setSelected(false);
        skuViews[index].setSelected(true);
        selectedIndex = index;
        updateSkuInfo(index);
    }

    private void updateSkuInfo(int skuIndex) {
        // Guards against an index past the list; selectSku has already changed the tags' marks by
        // then.
        if (skuList == null || skuIndex >= skuList.size()) {
            return;
        }
        SkuInfo s = skuList.get(skuIndex);
        if (s == null) {
            return;
        }
        // The SKU's stock is text; anything unparsable counts as 0.
        int stock = parseStock(s.stock);
        // A quantity above this SKU's stock is lowered to it. Example: count 5 and stock 3 set the
        // field, selectedCount and maxStock to 3. A stock of 0 sets the quantity to 0.
        if (stock < selectedCount) {
            ToastUtil.makeText(context, "超过库存数量，默认最大数", Toast.LENGTH_SHORT).show();
            quantityEdit.setText(String.valueOf(stock));
            maxStock = stock;
            selectedCount = stock;
        }

        priceText.setText(s.price.getFullValue());
        stockText.setText(String.valueOf(stock));
        selectedSkuId = s.skuID;
        // Kept as a decimal string for the buy URL, e.g. 1999 / 100 gives "19.99".
        price = String.valueOf((float) s.price.getValue() / 100);
    }

    /**
     * Parses both stock and quantity text. Empty, null or non-numeric text gives 0; the exception
     * is printed and swallowed.
     */
    private int parseStock(String stock) {
        int stockValue = 0;
        if (!TextUtils.isEmpty(stock)) {
            try {
                stockValue = Integer.parseInt(stock);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stockValue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static count and index outlive this instance, so they are put back to 1 and 0 for
        // the next dialog.
        selectedCount = 1;
        selectedIndex = 0;
    }

    /**
     * 构建购买请求的url
     */
    private String buildBuyUrl(String id, String skuId, int num, String guid, String price) {
        // Example: id 12, skuId 34, num 2 gives
        // "...jump/buy?id=12&apiv=15&skuId=34&num=2&type=2&platform=android&appid=com.elvevik.fenvolin&guid=...&price=19.99".
        // price comes last, so there is no trailing "&".
        StringBuilder builder = new StringBuilder();
        builder.append(ServerHosts.baseUrl).append("jump/buy?");
        builder.append("id=").append(id).append("&");
        builder.append("apiv=").append("15").append("&");
        builder.append("skuId=").append(skuId).append("&");
        builder.append("num=").append(num).append("&");
        builder.append("type=").append("2").append("&");
        builder.append("platform=").append("android").append("&");
        builder.append("appid=").append("com.elvevik.fenvolin").append("&");
        builder.append("guid=").append(guid).append("&");
        builder.append("price=").append(price);
        return builder.toString();
    }


    /** Selects the SKU whose index the clicked view carries as its tag. */
    static class SkuClickListener implements View.OnClickListener {
        private final ProductSKUDialog dialog;

        SkuClickListener(ProductSKUDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The tag is the Integer index set in showSkus.
            dialog.selectSku((Integer) v.getTag());
        }
    }

    /** Keeps selectedCount in step with the typed quantity; minus is enabled above 1. */
    static class QuantityTextWatcher implements TextWatcher {
        private final ProductSKUDialog dialog;

        QuantityTextWatcher(ProductSKUDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty or non-numeric field makes selectedCount 0, which confirm rejects with the
            // at-least-one toast. setText in changeQuantity and updateSkuInfo also lands here.
            selectedCount = dialog.parseStock(s.toString());
            dialog.setQuantityEnabled(selectedCount > 1);
        }
    }

    /** The done key of the quantity field closes the soft keyboard. */
    static class QuantityEditorActionListener implements TextView.OnEditorActionListener {
        private final ProductSKUDialog dialog;

        QuantityEditorActionListener(ProductSKUDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The service comes from the dialog's context field.
                InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // Returning false lets the default handling of the action run as well.
            return false;
        }
    }

}
