/*
 * Runs the order confirmation screen: it resolves a delivery address, asks the server to price the
 * items passed in at launch, shows the priced shops, invalid items and totals, and finally creates
 * the order. Control flows from onCreate to requestValidAddress, then ValidAddressCallback,
 * submitConfirmOrder and ConfirmOrderCallback, and ends in bindConfirmOrder. Later changes (order
 * type, shop discount, address) re-enter through reConfirmOrder or requestValidAddress and land in
 * bindConfirmOrder again. The activity and OrderAdapter share the shop, invalid-item and row
 * lists, so these are refilled in place. The pay button's clickable flag blocks repeat taps; each
 * path that does not lead to a created order turns it back on.
 */
package com.jalnelix.transaction.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.base.BaseActivity;
import com.jalnelix.transaction.util.AppUtil;
import com.jalnelix.transaction.util.dialog.DialogCallback;
import com.jalnelix.transaction.util.dialog.DialogUtil;
import com.jalnelix.transaction.util.nav.NavParams;
import com.jalnelix.transaction.util.nav.NavUtil;
import com.jalnelix.transaction.vap.buy.BuyApi;
import com.jalnelix.transaction.vap.buy.model.AddressRespProxyDTO;
import com.jalnelix.transaction.vap.buy.model.Buyer;
import com.jalnelix.transaction.vap.buy.model.ConfirmOrderReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.ConfirmOrderRespProxyDTO;
import com.jalnelix.transaction.vap.buy.model.CreateOrderReqItemModel;
import com.jalnelix.transaction.vap.buy.model.CreateOrderReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.CreateOrderReqShopInfo;
import com.jalnelix.transaction.vap.buy.model.CreateOrderRespProxyDTO;
import com.jalnelix.transaction.vap.buy.model.InvalidItemInfo;
import com.jalnelix.transaction.vap.buy.model.ItemDiscount;
import com.jalnelix.transaction.vap.buy.model.ItemInfo;
import com.jalnelix.transaction.vap.buy.model.ItemOrderModel;
import com.jalnelix.transaction.vap.buy.model.Option;
import com.jalnelix.transaction.vap.buy.model.OrderType;
import com.jalnelix.transaction.vap.buy.model.ReConfirmOrderReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.ReConfirmOrderReqShopInfo;
import com.jalnelix.transaction.vap.buy.model.RiskControl;
import com.jalnelix.transaction.vap.buy.model.RiskSignResp;
import com.jalnelix.transaction.vap.buy.model.ShopBase;
import com.jalnelix.transaction.vap.buy.model.ShopDiscount;
import com.jalnelix.transaction.vap.buy.model.ShopInfo;
import com.jalnelix.transaction.vap.buy.model.ValidAddressReqProxyDTO;
import com.jalnelix.transaction.widget.TransactionLoadingView;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCore;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import com.jalnelix.transaction.address.AddressListActivity;
import com.jalnelix.transaction.cart.ExpireGoodsItemView;
import com.jalnelix.transaction.cart.ShoppingItemView;
import com.qualator.network.vap.core.VapCallback;

/**
 * Receives the error dialog's choices through onDialogAction and onDialogCancel. The nested static
 * classes keep an explicit activity reference and reach its package-private fields and methods.
 */
public class OrderConfirmActivity extends BaseActivity implements DialogCallback {
    private PersonalAddressView addressView;
    private PayMethodView payMethodView;
    private TextView payAgreement;
    private LinearLayout agreementLayout;

    private OrderAdapter orderAdapter;
    private RecyclerView orderRecyclerView;
    private ScrollView orderScrollView;
    private View payArea;

    private TextView priceDes;
    private TextView priceYuan;
    private TextView priceTotalInt;
    private TextView priceTotalDec;
    private TextView priceSave;
    /**
     * Package-private so the nested listeners can toggle it. A tap clears clickable, and each
     * error or cancel path sets it again.
     */
    TextView payButton;
    private TransactionLoadingView loadingView;

    /**
     * Taken from the launch parameters and sent with the address, confirm, re-confirm and create
     * requests.
     */
    private String sourceId;
    private String wfr;
    /**
     * The "extend" value from the decoded biz JSON. It is copied onto each launch item and each
     * created order item when non-empty.
     */
    private String extend;
    /**
     * Registered only after a non-type-1 order is created, so only the pay page's result closes
     * the screen.
     */
    private PayResultReceiver resultReceiver = new PayResultReceiver(this);

    /**
     * This list and shopInfos are the same instances OrderAdapter holds. bindConfirmOrder clears
     * and refills them instead of reassigning them.
     */
    private List<InvalidItemInfo> invalidItems = new ArrayList<>();
    private List<ShopInfo> shopInfos = new ArrayList<>();
    /**
     * Built once from the launch items. Only the first confirm request sends it; re-confirm sends
     * the bound shops' item lists instead.
     */
    private List<ItemInfo> itemInfos = new ArrayList<>();
    //recyclerview相关数据集合
    List<Object> allItems = new ArrayList<>();
    /**
     * Null until the first successful confirm. createOrder reads shops and total price from it,
     * and handleConfirmOrderError uses null to pick dialog action 1.
     */
    private ConfirmOrderRespProxyDTO confirmOrderResp;

    /**
     * Both flags are reset before each confirm or re-confirm, because bindConfirmOrder only ever
     * sets them to true.
     */
    private boolean needIdCard = false; // 是否需要给身份证
    private boolean idCardFilled = false; // 是否填写了身份证
    private String idCardCode = "";
    private RelativeLayout idCardArea; // 输入身份证区域
    EditText idCodeEdit; // 身份证输入框

    /**
     * Empty until an address resolves or the address list returns one. Requests include it only
     * when non-empty.
     */
    String addressId = "";
    private Buyer buyer = new Buyer();
    /**
     * -1 means no type chosen yet, and bindConfirmOrder then takes the server default. Type 1 gets
     * the pay-later label and a confirm dialog, and opens the returned URL instead of the pay
     * page.
     */
    int orderType = -1;
    /**
     * Maps shop id to the discount options chosen for it. It is rebuilt from each confirm
     * response, edited by discount-dialog results, and sent with re-confirm and create requests.
     */
    private HashMap<String, List<ItemDiscount>> discountMap = new HashMap<>();

    /**
     * Empty until an 831003 error supplies a sign. After that, every create request reuses it
     * instead of a generated one.
     */
    private String riskSign = "";

    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed before anything else, because requestValidAddress at the end of onCreate already
        // sends sourceId.
        parseIntentParams();

        setContentView(R.layout.lib_transaction_activity_order_confirm);
        addressView = (PersonalAddressView) findViewById(R.id.address);
        payMethodView = (PayMethodView) findViewById(R.id.pay_method);
        priceDes = (TextView) findViewById(R.id.price_des);
        priceYuan = (TextView) findViewById(R.id.price_yuan);
        priceTotalInt = (TextView) findViewById(R.id.price_total_int);
        priceTotalDec = (TextView) findViewById(R.id.price_total_dec);
        priceSave = (TextView) findViewById(R.id.price_save);
        payButton = (TextView) findViewById(R.id.pay);

        loadingView = (TransactionLoadingView) findViewById(R.id.loadingView);
        loadingView.setRetryListener(new LoadRetryListener(this));
        orderScrollView = (ScrollView) findViewById(R.id.order_to_confirm);
        payArea = findViewById(R.id.pay_area);

        payAgreement = (TextView) findViewById(R.id.pay_agreement);
        agreementLayout = (LinearLayout) findViewById(R.id.agreement_layout);

        idCardArea = (RelativeLayout) findViewById(R.id.id_card_area);
        idCodeEdit = (EditText) findViewById(R.id.id_code_edit);
        // Only shows the cursor on tap; the field's text is read directly in createOrder.
        idCodeEdit.setOnClickListener(new IdCodeClickListener(this));

        setPageName("下单页");

        initRecyclerView();

        addressView.setOnClickListener(new AddressClickListener(this));
        payButton.setClickable(true);
        payButton.setOnClickListener(new PayClickListener(this));
        payAgreement.setOnClickListener(new AgreementClickListener(this));
        // Source 1000 hides the order content until the first bind shows it again.
        requestValidAddress(1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择地址回调
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // The picked id replaces the current one. Source 1001 reloads the address and then
                // the order without hiding what is already shown.
                addressId = data.getStringExtra("NEW_ADDRESS_ID");
                requestValidAddress(1001);
            }
            return;
        }
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                String shopId = data.getStringExtra("NEW_SHOP_ID");
                ItemDiscount modifiedItem = (ItemDiscount) data.getSerializableExtra("NEW_SHOP_DISCOUNT_ITEM");
                // This list was stored for the shop by bindConfirmOrder and holds at most one
                // entry per discount group.
                List<ItemDiscount> discountList = discountMap.get(shopId);
                // The matching entry, keyed by logo, is dropped and the returned one added, also
                // for a group that had nothing checked. The loop breaks right after the remove, so
                // the for-each iterator is never advanced over the modified list. The shop's order
                // is then re-priced with the new selection.
                for (ItemDiscount discount : discountList) {
                    if (modifiedItem.getLogo().equals(discount.getLogo())) {
                        discountList.remove(discount);
                        break;
                    }
                }
                discountList.add(modifiedItem);
                discountMap.remove(shopId);
                discountMap.put(shopId, discountList);

                reConfirmOrder();
            }
            return;
        }
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        orderRecyclerView = (RecyclerView) findViewById(R.id.order_recycler_view);
        orderRecyclerView.setHasFixedSize(false);
        // Paired with setHasFixedSize(false) so the list sizes to all of its rows inside the
        // ScrollView.
        orderRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        // The adapter gets the activity's own list instances, so notifyDataSetChanged after a
        // refill is enough to redraw.
        orderAdapter = new OrderAdapter(this, shopInfos, invalidItems, allItems, new OrderChangeListener(this));
        orderRecyclerView.setAdapter(orderAdapter);
    }

    /**
     * 测量全部子项，使列表可嵌套在ScrollView中
     */
    public static class FullyLinearLayoutManager extends LinearLayoutManager {
        private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();
        /**
         * Reused for each child: index 0 gets width plus horizontal margins, index 1 gets height
         * plus vertical margins.
         */
        private int[] measureCache = new int[2];

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public FullyLinearLayoutManager(Context context) {
            super(context);
        }

        public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            int width = 0;
            int height = 0;
            int widthMode = View.MeasureSpec.getMode(widthSpec);
            int heightMode = View.MeasureSpec.getMode(heightSpec);
            final int widthSize = View.MeasureSpec.getSize(widthSpec);
            final int heightSize = View.MeasureSpec.getSize(heightSpec);
            for (int i = 0; i < getItemCount(); i++) {
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
                        , View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measureCache);
                if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    width = width + measureCache[0];
                    if (i == 0) {
                        height = measureCache[1];
                    }
                } else {
                    height = height + measureCache[1];
                    if (i == 0) {
                        width = measureCache[0];
                    }
                }
            }
            switch (widthMode) {
                case View.MeasureSpec.EXACTLY:
                    width = widthSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }
            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    height = heightSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public boolean isAutoMeasureEnabled() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }

        /**
         * Gets the view for a position from the recycler, measures it against the given specs,
         * padding and its layout params, and writes the sizes into measuredDimension. If an
         * exception occurs, the array keeps the previous child's values.
         */
        private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec
                            , getPaddingLeft() + getPaddingRight()
                            , p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec
                            , getPaddingTop() + getPaddingBottom()
                            , p.height);
                    view.measure(childWidthSpec, childHeightSpec);

                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Hands the view back so normal layout can reuse it after measurement.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取默认地址
     */
    private void requestValidAddress(int fromSource) {
        // The loading panel covers the screen until bindConfirmOrder hides it, or until an error
        // replaces it with the error view.
        loadingView.showLoading();
        if (fromSource == 1000) {
            orderScrollView.setVisibility(View.GONE);
            payArea.setVisibility(View.GONE);
        }
        ValidAddressReqProxyDTO request = new ValidAddressReqProxyDTO();
        request.setSourceId(sourceId);
        if (!TextUtils.isEmpty(addressId)) {
            // Without an id, the server resolves the address itself; the callback then stores
            // whatever it returns.
            request.setBuyerAddressId(addressId);
        }
        ValidAddressCallback validAddressCallback = new ValidAddressCallback(this);

        VapCore.getInstance().create(BuyApi.class).validAddress(request, validAddressCallback);
    }


    /**
     * 获取下单页信息
     */
    final void submitConfirmOrder() {
        // Sends the launch items plus the current address. The response goes through
        // ConfirmOrderCallback to bindConfirmOrder.
        ConfirmOrderReqProxyDTO request = new ConfirmOrderReqProxyDTO();
        request.setItemInfos(itemInfos);
        if (!TextUtils.isEmpty(addressId)) {
            request.setAddressId(addressId);
        }
        request.setSourceId(sourceId);
        ConfirmOrderCallback confirmOrderCallback = new ConfirmOrderCallback(this);
        needIdCard = false;
        idCardFilled = false;
        VapCore.getInstance().create(BuyApi.class).confirmOrder(request, confirmOrderCallback);
    }

    /**
     * Re-prices the shops already shown. Each shop is sent with its current items, the selected
     * orderType and its entry in discountMap, and buyer carries the address. The response is bound
     * the same way as a first confirm.
     */
    final void reConfirmOrder() {
        loadingView.showLoading();
        ReConfirmOrderReqProxyDTO request = new ReConfirmOrderReqProxyDTO();
        request.setSourceId(sourceId);
        request.setBuyer(buyer);
        List<ReConfirmOrderReqShopInfo> reShopInfoList = new ArrayList<>();

        for (ShopInfo shopInfo : shopInfos) {
            ReConfirmOrderReqShopInfo reqShopInfo = new ReConfirmOrderReqShopInfo();
            reqShopInfo.setShopId(shopInfo.getShopBase().getShopId());
            reqShopInfo.setfShopId(shopInfo.getShopBase().getFShopId());
            reqShopInfo.setSupId(shopInfo.getShopBase().getSupId());
            reqShopInfo.setOrderType(orderType);
            reqShopInfo.setItemInfoList(shopInfo.getItemInfoList());

            reqShopInfo.setDiscountList(discountMap.get(shopInfo.getShopBase().getShopId()));

            reShopInfoList.add(reqShopInfo);
        }
        request.setShopInfos(reShopInfoList);

        ReConfirmOrderCallback reConfirmOrderCallback = new ReConfirmOrderCallback(this);

        needIdCard = false;
        idCardFilled = false;
        VapCore.getInstance().create(BuyApi.class).reConfirmOrder(request, reConfirmOrderCallback);
    }

    /**
     * The callback passes an empty DTO when the server returns none, so the view and buyer still
     * get a value.
     */
    private void onAddressResolved(AddressRespProxyDTO data) {
        addressView.setAddress(data);
        addressId = data.getId();
        buyer.setBuyerAddressId(addressId);
        buyer.setBuyerAddress(data.getAddressStr());
    }

    // 展示错误信息
    private void showLoadError(String message) {
        // An empty server message falls back to the generic load-error string.
        if (!TextUtils.isEmpty(message)) {
            loadingView.showMessage(message);
        } else {
            loadingView.showMessage(getResources().getString(R.string.lib_transaction_error_load));
        }
        loadingView.showError();
    }

    /**
     * Stores the response, then derives the id-card state, per-shop discounts and order type
     * before refilling the shared lists and prices. The local shopInfos shadows the field, which
     * is updated only near the end. A response with no shops hides the price and pay section and
     * disables the pay button.
     */
    private void bindConfirmOrder(ConfirmOrderRespProxyDTO data) {
        confirmOrderResp = data;
        List<OrderType> orderTypes = new ArrayList<>();
        List<ShopInfo> shopInfos = data.getShopProxyDTOs();
        if (shopInfos != null && shopInfos.size() > 0) {
            setContentVisible(false);
            for (ShopInfo shopInfo : shopInfos) {
                // needIdCard becomes true if any shop requires it.
                if (!needIdCard) {
                    if (shopInfo.getNeedIdCard() == 1) {
                        needIdCard = true;
                    }
                }

                // The id card code comes from the first shop that carries one. Until then, each
                // shop without one leaves the code empty.
                if (!idCardFilled) {
                    if (shopInfo.getIdCardCode() != null && shopInfo.getIdCardCode().length() > 0) {
                        idCardFilled = true;
                        idCardCode = shopInfo.getIdCardCode();
                    } else {
                        idCardCode = "";
                    }
                }

                List<OrderType> orderTypeList = shopInfo.getShopBase().getOrderTypeList();
                // The order types of all shops are merged into one list for the type picker and
                // the default lookup.
                orderTypes.addAll(orderTypeList);

                // Each discount group contributes its first checked option only. For example,
                // options checked [0, 1, 1] add the second option; a group with nothing checked
                // adds nothing.
                List<ItemDiscount> discounts = new ArrayList<>();
                List<ShopDiscount> discountList = shopInfo.getDiscountList();
                for (ShopDiscount discount : discountList) {
                    List<Option> optionList = discount.getOptionList();
                    for (Option option : optionList) {
                        if (option.getIsChecked() != null && option.getIsChecked() == 1) {
                            ItemDiscount itemDiscount = new ItemDiscount();
                            itemDiscount.setLogo(discount.getLogo());
                            itemDiscount.setId(option.getId());
                            itemDiscount.setIsChecked(option.getIsChecked() + "");
                            itemDiscount.setTitle(option.getTitle());
                            itemDiscount.setExtend(option.getExtend());
                            discounts.add(itemDiscount);
                            break;
                        }
                    }
                }

                discountMap.put(shopInfo.getShopBase().getShopId(), discounts);
            }
            if (needIdCard) {
                idCardArea.setVisibility(View.VISIBLE);
                if (idCardFilled) {
                    idCodeEdit.setText(idCardCode);
                }
            } else {
                idCardArea.setVisibility(View.GONE);
            }
        } else {
            setContentVisible(true);
        }

        // With no type yet, the first default wins. A chosen type stays only if some shop still
        // offers it; otherwise it becomes the last default seen (for example, types [2 default, 1]
        // and chosen 3 give 2). If no default exists, the result is -1.
        if (orderType == -1) {
            for (OrderType orderType1 : orderTypes) {
                if (orderType1.getIsDefault() == 1) {
                    orderType = orderType1.getOrderType();
                    break;
                }
            }
        } else {
            boolean validate = false;
            int defaultType = -1;
            for (OrderType orderType1 : orderTypes) {
                if (orderType1.getIsDefault() == 1) {
                    defaultType = orderType1.getOrderType();
                }
                if (orderType1.getOrderType() == orderType) {
                    validate = true;
                }
                if (defaultType != -1 && validate) {
                    break;
                }
            }
            if (!validate) {
                orderType = defaultType;
            }
        }
        if (orderType == 1) {
            payButton.setText(getResources().getString(R.string.lib_transaction_pay_later));
        } else {
            payButton.setText(getResources().getString(R.string.lib_transaction_pay_now));
        }
        // The picker gets the merged types and the current selection; its changes call back into
        // reConfirmOrder.
        payMethodView.bindOrderTypes(orderTypes, new OrderChangeListener(this), orderType);

        this.shopInfos.clear();
        this.shopInfos.addAll(shopInfos);

        this.invalidItems.clear();
        this.invalidItems.addAll(data.getInvalidItemList());

        // Shops come first and invalid items after them, so getItemViewType can tell rows apart by
        // their class.
        this.allItems.clear();
        allItems.addAll(OrderConfirmActivity.this.shopInfos);
        allItems.addAll(invalidItems);
        orderAdapter.notifyDataSetChanged();

        // An empty total leaves the previously shown price in place.
        if (!TextUtils.isEmpty(data.getTotalPayPrice())) {
            setTotalPrice(data.getTotalPayPrice());
        }
        priceSave.setText(getResources().getString(R.string.lib_transaction_price_save) + data.getTotalSavePrice());

        // 全部处理结束后，显示界面内容
        orderScrollView.setVisibility(View.VISIBLE);
        payArea.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Handles failures of the order-creation request by status code. 831001 closes the screen.
     * 831002 reloads the address and order. 831003 reads a risk sign from the JSON error body and
     * asks the user to act on it through the dialog. Any other code shows the error panel. For
     * 831003, the pay button stays blocked until the dialog's action or cancel.
     */
    private void handleCreateOrderError(String errorMsg, Status status, int dialogAction) {
        if (status.getCode() == 831001) {
            AppUtil.showToast(status.getMessage());
            finish();
        } else if (status.getCode() == 831002) {
            AppUtil.showToast(status.getMessage());
            payButton.setClickable(true);
            requestValidAddress(1001);
        } else if (status.getCode() == 831003) {
            RiskSignResp riskSignResp = JSON.parseObject(errorMsg, RiskSignResp.class);
            riskSign = riskSignResp.getRiskSign();
            showErrorDialog(R.string.lib_transaction_attention, status.getMessage(), dialogAction);
        } else {
            loadingView.showError();
            payButton.setClickable(true);
        }
    }

    /**
     * Requires a bound confirm response, since the total price and shops are read from it. The
     * note-length and id-card checks run first; each failure re-enables pay and returns without a
     * request.
     */
    final void createOrder() {
        if (!checkNoteLength()) {
            payButton.setClickable(true);
            return;
        }
        String idCardCode = idCodeEdit.getText().toString();
        // Only emptiness is checked here; the server handles any other validation of the code.
        if (needIdCard && idCardCode.equals("")) {
            Toast.makeText(this, "请正确填写18位身份证号，以便清关", Toast.LENGTH_SHORT).show();
            payButton.setClickable(true);
            return;
        }

        CreateOrderReqProxyDTO request = new CreateOrderReqProxyDTO();
        request.setSourceId(sourceId);
        request.setWfr(wfr);
        request.setTotalPayPrice(confirmOrderResp.getTotalPayPrice());
        request.setBuyer(buyer);
        request.setRiskControl(buildRiskControl());

        List<CreateOrderReqShopInfo> reqShopInfos = new ArrayList<>();

        List<ShopInfo> shopInfos = confirmOrderResp.getShopProxyDTOs();
        for (ShopInfo shopInfo : shopInfos) {
            CreateOrderReqShopInfo reqShopInfo = new CreateOrderReqShopInfo();
            ShopBase shopBase = shopInfo.getShopBase();
            reqShopInfo.setShopId(shopBase.getShopId());
            reqShopInfo.setfShopId(shopBase.getFShopId());
            if (needIdCard) {
                reqShopInfo.setIdCard(idCardCode);
            }
            reqShopInfo.setSupId(shopBase.getSupId());
            reqShopInfo.setPrice(shopInfo.getTotalPayPrice());
            reqShopInfo.setOriPrice(shopInfo.getOriTotalPrice());
            // Uses the fee of the first delivery option as the shop's fee.
            reqShopInfo.setExpressFee(shopInfo.getExpressList().get(0).getExpressFee());
            reqShopInfo.setOrderType(orderType);
            // Null when the buyer never typed into that shop's note field.
            String note = orderAdapter.getNotes().get(shopInfo.getShopBase().getShopId());
            reqShopInfo.setNote(note);

            List<CreateOrderReqItemModel> createOrderItems = new ArrayList<>();
            List<ItemOrderModel> itemInfoList = shopInfo.getItemInfoList();
            for (ItemOrderModel model : itemInfoList) {
                CreateOrderReqItemModel reqItemModel = new CreateOrderReqItemModel();
                reqItemModel.setQuantity(model.getQuantity() + "");
                reqItemModel.setItemId(model.getItemId());
                reqItemModel.setItemSkuId(model.getItemSkuId());
                reqItemModel.setPrice(model.getPrice());
                reqItemModel.setDiscountList(model.getDiscountList());
                // The launch extend value goes onto every item, but only when it is non-empty.
                if (!TextUtils.isEmpty(extend)) {
                    reqItemModel.setExtend(extend);
                }
                createOrderItems.add(reqItemModel);
            }
            reqShopInfo.setItemInfoList(createOrderItems);
            // Sends the same per-shop selection used for the last re-confirm.
            reqShopInfo.setDiscountList(discountMap.get(shopInfo.getShopBase().getShopId()));

            reqShopInfos.add(reqShopInfo);
        }
        request.setShopInfos(reqShopInfos);

        CreateOrderCallback createOrderCallback = new CreateOrderCallback(this);
        VapCore.getInstance().create(BuyApi.class)
                .createOrder(request, createOrderCallback);
    }

    /**
     * Order type 1 opens the returned URL and closes the screen. Other types open the pay page and
     * wait for PayResultReceiver to close this screen.
     */
    private void onOrderCreated(CreateOrderRespProxyDTO data) {
        if (orderType == 1) {
            NavUtil.open(data.getUrl(), null);
            finish();
        } else {
            NavUtil.openPay(data.getUrl());
            registerPayResultReceiver();
        }
    }

    private void handleConfirmOrderError(String errorMsg, Status status) {
        // Same codes as on create, except that 831003 offers action 3, which goes straight to
        // createOrder, or action 1 to confirm again while no confirm response has been bound.
        if (status.getCode() == 831001) {
            AppUtil.showToast(status.getMessage());
            finish();
        } else if (status.getCode() == 831002) {
            AppUtil.showToast(status.getMessage());
            payButton.setClickable(true);
            requestValidAddress(1001);
        } else if (status.getCode() == 831003) {
            RiskSignResp riskSignResp = JSON.parseObject(errorMsg, RiskSignResp.class);
            riskSign = riskSignResp.getRiskSign();
            // Action 3 is offered only after a response has been bound, because createOrder reads
            // it.
            showErrorDialog(R.string.lib_transaction_attention, status.getMessage(), confirmOrderResp == null ? 1 : 3);
        } else {
            // Prefers the server's description and falls back to a generic server error string.
            AppUtil.showToast(!TextUtils.isEmpty(status.getDescription()) ? status.getDescription() :
                    getResources().getString(R.string.lib_transaction_server_error));
            payButton.setClickable(true);
        }
    }

    /**
     * Without a stored sign, it builds "KD" + current time in ms + "_" + the digits of a random
     * double after "0.". For example, a random value of 0.4182 gives "_4182".
     */
    private RiskControl buildRiskControl() {
        RiskControl riskControl = new RiskControl();
        if (TextUtils.isEmpty(riskSign)) {
            riskControl.setRiskSign("KD" + new Date().getTime() + "_" + (RANDOM.nextDouble() + "").substring(2));
        } else {
            riskControl.setRiskSign(riskSign);
        }

        return riskControl;
    }

    public void showErrorDialog(int title, String errorMsg, int action) {
        DialogUtil.newInstance(title, errorMsg, action)
                .show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Action 1 repeats the first confirm, action 2 re-prices, and action 3 retries creation, which
     * then carries the stored riskSign.
     */
    @Override
    public void onDialogAction(int action) {
        if (action == 1) {
            submitConfirmOrder();
        } else if (action == 2) {
            reConfirmOrder();
        } else if (action == 3) {
            createOrder();
        }
    }

    @Override
    public void onDialogCancel() {
        // Dismissing the dialog without an action re-enables pay, since nothing was submitted.
        payButton.setClickable(true);
    }

    final void openProtocolPage() {
        // Opens the fixed purchase-agreement page through the app's navigator.
        NavUtil.open("https://h5.store.example/m/buy/index/protocol.html", null);
    }

    private void setTotalPrice(String totalPrice) {
        // The price is split at the decimal point. "12.50" shows "12." and "50". "12" shows "12"
        // and clears the decimal view.
        String[] prices = totalPrice.split("\\.");
        if (prices.length > 1) {
            priceTotalInt.setText(prices[0] + ".");
            priceTotalDec.setText(prices[1]);
        } else {
            priceTotalInt.setText(prices[0]);
            priceTotalDec.setText("");
        }
    }

    /**
     * true means there is nothing to buy: prices, agreement and pay method are hidden and pay is
     * disabled. false shows them and enables pay only when an address is selected.
     */
    private void setContentVisible(boolean isVisible) {
        if (isVisible) {
            agreementLayout.setVisibility(View.GONE);
            priceDes.setVisibility(View.GONE);
            priceYuan.setVisibility(View.GONE);
            priceTotalInt.setVisibility(View.GONE);
            priceTotalDec.setVisibility(View.GONE);
            priceSave.setVisibility(View.GONE);
            payMethodView.setVisibility(View.GONE);
            payButton.setEnabled(false);
        } else {
            agreementLayout.setVisibility(View.VISIBLE);
            priceDes.setVisibility(View.VISIBLE);
            priceYuan.setVisibility(View.VISIBLE);
            priceTotalInt.setVisibility(View.VISIBLE);
            priceTotalDec.setVisibility(View.VISIBLE);
            priceSave.setVisibility(View.VISIBLE);
            payMethodView.setVisibility(View.VISIBLE);

            if (addressView.getAddressSelected()) {
                payButton.setEnabled(true);
            } else {
                payButton.setEnabled(false);
            }
        }
    }

    /**
     * 解析传递过来的参数
     */
    private void parseIntentParams() {
        // Reads from the navigator's args when present, otherwise from raw intent extras. In both
        // cases biz is decoded before items so the extend value reaches each item. Navigator
        // params without args leave every field unset.
        NavParams params = getNavParams();
        if (params == null) {
            sourceId = getIntent().getStringExtra("source_id");
            wfr = getIntent().getStringExtra("wfr");
            extend = decodeExtend(getIntent().getStringExtra("biz"));
            String itemsStr = getIntent().getStringExtra("items");
            parseItemList(itemsStr, extend);
            return;
        }
        SimpleArrayMap<String, String> args = params.getArgs();
        if (null == args)
            return;
        if (args.containsKey("source_id")) {
            sourceId = args.get("source_id");
        }
        if (args.containsKey("wfr")) {
            wfr = args.get("wfr");
        }
        if (args.containsKey("biz")) {
            extend = decodeExtend(args.get("biz"));
        }
        if (args.containsKey("items")) {
            String itemsStr = args.get("items");
            parseItemList(itemsStr, extend);
        }

    }

    /**
     * Returns null for empty input or unparseable JSON. A JSON object without the key gives the
     * empty string from optString.
     */
    private String decodeExtend(String extend) {
        String ext = null;
        String bizDecode = Uri.decode(extend);
        if (!TextUtils.isEmpty(extend)) {
            try {
                JSONObject jsonObject = new JSONObject(bizDecode);
                ext = jsonObject.optString("extend");
            } catch (Exception e) {
            }
        }
        return ext;
    }

    /**
     * Expects comma-separated "itemId_quantity[_skuId]" entries; for example, "a_2,b_1_s9" gives
     * item a x2 and item b x1 with sku s9. An entry without "_" or with a non-numeric quantity
     * throws.
     */
    private void parseItemList(String itemsStr, String extend) {
        itemInfos.clear();
        if (!TextUtils.isEmpty(itemsStr)) {
            String[] itemsArr = itemsStr.split(",");
            for (String item : itemsArr) {
                String[] itemInfo = item.split("_");
                ItemInfo itemInfos = new ItemInfo();
                itemInfos.setItemId(itemInfo[0]);
                itemInfos.setQuantity(Integer.parseInt(itemInfo[1]));
                if (itemInfo.length > 2 && !TextUtils.isEmpty(itemInfo[2])) {
                    itemInfos.setItemSkuId(itemInfo[2]);
                }
                if (extend != null) {
                    itemInfos.setExtend(extend);
                }
                this.itemInfos.add(itemInfos);
            }
        }
    }

    /**
     * Confirms a type-1 order before creating it. Positive creates the order; negative or back
     * re-enables the pay button.
     */
    public AlertDialog createAlertDialog() {
        return new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.lib_transaction_attention))
                .setMessage(getResources().getString(R.string.lib_transaction_order_type_2))
                .setPositiveButton(R.string.lib_transaction_yes, new PositiveClickListener(this))
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        payButton.setClickable(true);
                    }
                })
                .setNegativeButton(R.string.lib_transaction_cancel, new NegativeClickListener(this)).create();
    }

    /**
     * Rejects the order if any shop note exceeds 200 characters; for example, a 201-character note
     * shows the toast and returns false.
     */
    private boolean checkNoteLength() {
        HashMap<String, String> map = orderAdapter.getNotes();
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (entry.getValue().toString().length() > 200) {
                AppUtil.showToast(getResources().getString(R.string.lib_transaction_msg_too_long));
                return false;
            }
        }
        return true;
    }

    /**
     * Listens on AppUtil's broadcast manager for the pay page's result action.
     */
    private void registerPayResultReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_pay_result_to_sdk");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        AppUtil.getBroadcastManager().registerReceiver(resultReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters on every destroy, whether or not an order was created.
        AppUtil.getBroadcastManager().unregisterReceiver(resultReceiver);
        super.onDestroy();
    }
    /** The address the order goes to (the default one, or the one picked). */
    static class ValidAddressCallback extends VapCallback<AddressRespProxyDTO> {
        private final OrderConfirmActivity activity;

        ValidAddressCallback(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(AddressRespProxyDTO data) {
            // The order is confirmed only after the address step, so addressId is set (when
            // available) before the confirm request.
            activity.onAddressResolved(data != null ? data : new AddressRespProxyDTO());
            activity.submitConfirmOrder();
        }

        @Override
        public void onFailure(Status error) {
            // The error panel's retry leads back through LoadRetryListener.
            activity.showLoadError(error.getMessage());
        }
    }

    /** A tap on the error panel: the address and then the order load again. */
    static class LoadRetryListener implements TransactionLoadingView.RetryListener {
        private final OrderConfirmActivity activity;

        LoadRetryListener(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRetry() {
            // Source 1001 leaves the content visibility as it is.
            activity.requestValidAddress(1001);
        }
    }

    /**
     * Delivers the first confirm response to bindConfirmOrder. On failure it hides the loading
     * panel so the toast or dialog can be seen.
     */
    static class ConfirmOrderCallback extends VapCallback<ConfirmOrderRespProxyDTO> {
        private final OrderConfirmActivity activity;

        ConfirmOrderCallback(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(ConfirmOrderRespProxyDTO data) {
            activity.bindConfirmOrder(data);
        }

        @Override
        public void onFailure(Status error) {
            activity.loadingView.setVisibility(View.GONE);
            // The description is passed as the error body because an 831003 error's JSON risk sign
            // is parsed from it.
            activity.handleConfirmOrderError(error.getDescription(), error);
        }
    }

    /**
     * Handles re-pricing exactly like a first confirm, including error codes and dialog choice.
     */
    static class ReConfirmOrderCallback extends VapCallback<ConfirmOrderRespProxyDTO> {
        private final OrderConfirmActivity activity;

        ReConfirmOrderCallback(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(ConfirmOrderRespProxyDTO data) {
            activity.bindConfirmOrder(data);
        }

        @Override
        public void onFailure(Status error) {
            activity.loadingView.setVisibility(View.GONE);
            activity.handleConfirmOrderError(error.getDescription(), error);
        }
    }

    /**
     * Any failure is routed with action 3, so a risk-sign dialog retries createOrder directly.
     */
    static class CreateOrderCallback extends VapCallback<CreateOrderRespProxyDTO> {
        private final OrderConfirmActivity activity;

        CreateOrderCallback(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(CreateOrderRespProxyDTO data) {
            activity.onOrderCreated(data);
        }

        @Override
        public void onFailure(Status error) {
            activity.handleCreateOrderError(error.getDescription(), error, 3);
        }
    }

    /** The address row opens the address list to pick another. */
    static class AddressClickListener implements View.OnClickListener {
        private final OrderConfirmActivity activity;

        AddressClickListener(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, AddressListActivity.class);
            intent.putExtra("OLD_ADDRESS_ID", activity.addressId);
            // Code 100 matches the address branch in onActivityResult, and the current id lets the
            // list mark it.
            activity.startActivityForResult(intent, 100);
        }
    }

    /**
     * Opens the purchase agreement page when the agreement text is tapped.
     */
    static class AgreementClickListener implements View.OnClickListener {
        private final OrderConfirmActivity activity;

        AgreementClickListener(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.openProtocolPage();
        }
    }

    static class IdCodeClickListener implements View.OnClickListener {
        private final OrderConfirmActivity activity;

        IdCodeClickListener(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The cursor appears only after the first tap on the id field.
            activity.idCodeEdit.setCursorVisible(true);
        }
    }

    /** Pay: once per tap; order type 1 (pay on delivery) asks first. */
    static class PayClickListener implements View.OnClickListener {
        private final OrderConfirmActivity activity;

        PayClickListener(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Blocked first so a second tap cannot send another order while this one is pending.
            activity.payButton.setClickable(false);
            if (activity.orderType == 1) {
                activity.createAlertDialog().show();
            } else {
                activity.createOrder();
            }
        }
    }

    /**
     * The dialog's confirm button proceeds to createOrder, which re-enables pay on its own
     * failures.
     */
    static class PositiveClickListener implements DialogInterface.OnClickListener {
        private final OrderConfirmActivity activity;

        PositiveClickListener(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.createOrder();
        }
    }

    /**
     * Cancelling leaves no request pending, so pay becomes tappable again.
     */
    static class NegativeClickListener implements DialogInterface.OnClickListener {
        private final OrderConfirmActivity activity;

        NegativeClickListener(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.payButton.setClickable(true);
        }
    }

    /** The pay page reports back: the order screen is done. */
    static class PayResultReceiver extends BroadcastReceiver {
        private final OrderConfirmActivity activity;

        PayResultReceiver(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the pay page's intent on as this screen's result before closing.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /** Another order type (or shop discount) prices the order again. */
    static class OrderChangeListener implements PayTypeListener {
        private final OrderConfirmActivity activity;

        OrderChangeListener(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPayTypeChanged(int payType) {
            // Set before re-confirming so the request carries the new type; bindConfirmOrder then
            // keeps it or falls back to a default.
            activity.orderType = payType;
            activity.reConfirmOrder();
        }
    }

    /**
     * The order's shops (name, items, discounts, delivery fee, note to the seller) and then the
     * items that can't be bought.
     */
    static class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final OrderConfirmActivity activity;
        private final List<ShopInfo> shops;
        private final List<InvalidItemInfo> invalidItems;
        private final List<Object> allItems;
        private final OrderChangeListener listener;
        /**
         * Notes by shop id. They survive rebinding and re-pricing because the adapter persists,
         * and they are read by createOrder and checkNoteLength.
         */
        private final HashMap<String, String> notes = new HashMap<>();

        OrderAdapter(OrderConfirmActivity activity, List<ShopInfo> shops, List<InvalidItemInfo> invalidItems,
                     List<Object> allItems, OrderChangeListener listener) {
            this.activity = activity;
            this.shops = shops;
            this.invalidItems = invalidItems;
            this.allItems = allItems;
            this.listener = listener;
        }

        /** The note to each shop, by shop id. */
        HashMap<String, String> getNotes() {
            return notes;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a shop row; anything else, in practice an invalid item, is type 1.
            return allItems.get(position) instanceof ShopInfo ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // Anonymous subclasses because RecyclerView.ViewHolder is abstract; views are
                // looked up at bind time.
                return new RecyclerView.ViewHolder(new ExpireGoodsItemView(activity)) {
                };
            }
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.lib_transaction_order_shop, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = allItems.get(position);
            if (item instanceof InvalidItemInfo) {
                ((ExpireGoodsItemView) holder.itemView).setInvalidItemInfo((InvalidItemInfo) item);
                return;
            }
            final ShopInfo shop = (ShopInfo) item;
            final String shopId = shop.getShopBase().getShopId();
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.order_shop_name)).setText(shop.getShopBase().getShopName());
            LinearLayout items = (LinearLayout) view.findViewById(R.id.order_shop_items);
            // Rows are recycled, so earlier children are cleared before the shop's items and
            // discounts are added.
            items.removeAllViews();
            if (shop.getItemInfoList() != null) {
                for (ItemOrderModel model : shop.getItemInfoList()) {
                    ShoppingItemView itemView = new ShoppingItemView(activity);
                    itemView.bindOrderItem(model);
                    items.addView(itemView);
                }
            }
            LinearLayout discounts = (LinearLayout) view.findViewById(R.id.order_shop_discounts);
            discounts.removeAllViews();
            if (shop.getDiscountList() != null) {
                for (final ShopDiscount discount : shop.getDiscountList()) {
                    DiscountItemView discountView = new DiscountItemView(activity);
                    discountView.bindDiscount(discount);
                    discountView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DiscountDialogActivity.class);
                            // The dialog's result returns under request code 101, where the chosen
                            // option replaces the group's entry in discountMap.
                            intent.putExtra("SHOP_DISCOUNT", discount);
                            intent.putExtra("SHOP_ID", shopId);
                            activity.startActivityForResult(intent, 101);
                        }
                    });
                    discounts.addView(discountView);
                }
            }
            TextView express = (TextView) view.findViewById(R.id.order_shop_express);
            // Shows the first delivery option's fee, or nothing when the shop has none.
            express.setText(shop.getExpressList() != null && !shop.getExpressList().isEmpty()
                    ? shop.getExpressList().get(0).getExpressFee() : "");
            EditText note = (EditText) view.findViewById(R.id.order_shop_note);
            // The watcher the row got for its last shop goes first, so setting the text and
            // typing reach only this shop's note.
            note.removeTextChangedListener((TextWatcher) note.getTag());
            // Restores this shop's note, or clears the text left from a recycled row.
            note.setText(notes.containsKey(shopId) ? notes.get(shopId) : "");
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit stores the full current text, so the map always holds the latest
                    // note.
                    notes.put(shopId, s.toString());
                }
            };
            // The tag keeps the watcher so the next bind of this row can remove it.
            note.setTag(watcher);
            note.addTextChangedListener(watcher);
        }

        @Override
        public int getItemCount() {
            return allItems.size();
        }
    }
}
