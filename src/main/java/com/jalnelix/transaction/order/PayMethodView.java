/*
 * Shows a pay-online row and a pay-on-delivery row, each with its own checkbox, and keeps payType
 * as the selected order type, where 1 means pay on delivery. bindOrderTypes must be called first.
 * It stores the type list, the listener and the incoming selection, shows a row for each kind
 * present, and checks the rows from payType, or from each type's default flag when payType is 0.
 * Taps on a row or on its checkbox go through onClick to switchPayType. That method moves payType
 * between delivery and the first non-delivery type, tells the listener and sends a tracking event.
 * setCheckState disables whichever box is checked.
 */
package com.jalnelix.transaction.order;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.util.AppUtil;
import com.jalnelix.transaction.vap.buy.model.OrderType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 支付方式页 选择自定义View
 */
public class PayMethodView extends RelativeLayout implements View.OnClickListener {

    // 在线支付
    private RelativeLayout payOnlineLayout;

    // 在线支付单选框
    private AppCompatCheckBox onlineCheckBox;

    // 货到付款
    private RelativeLayout payOnDeliveryLayout;

    // 货到付款单选框
    private AppCompatCheckBox deliveryCheckBox;

    // 货到付款
    private TextView deliveryText;

    // 分割线
    private View dividerLine;

    /**
     * Called by switchPayType after every switch; it must be non-null once two or more types are
     * bound, or the switch throws.
     */
    private PayTypeListener payTypeListener;

    private Context context;

    // 支付方式
    private List<OrderType> orderTypes = new ArrayList<>();

    // 选中的支付方式
    private int payType;

    static {
        // 条件恒为false，不会执行
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public PayMethodView(Context context) {
        this(context, null);
    }

    public PayMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 加载控件布局
        LayoutInflater.from(context).inflate(R.layout.lib_transaction_view_pay_method, this, true);
        // Must run after the inflate above, because findViewById only finds the children that the
        // inflate added to this view.
        initViews();
    }

    /**
     * 控件初始化方法
     */
    private void initViews() {
        payOnlineLayout = (RelativeLayout) findViewById(R.id.pay_online);
        onlineCheckBox = (AppCompatCheckBox) findViewById(R.id.online_select);
        payOnDeliveryLayout = (RelativeLayout) findViewById(R.id.pay_on_delivery);
        deliveryCheckBox = (AppCompatCheckBox) findViewById(R.id.delivery_select);
        deliveryText = (TextView) findViewById(R.id.delivery_txt);
        dividerLine = findViewById(R.id.divider_line);
        payOnlineLayout.setOnClickListener(this);
        payOnDeliveryLayout.setOnClickListener(this);

        // The checkboxes get the same listener as their rows because a checkbox takes its own
        // taps, which would otherwise never reach the row.
        onlineCheckBox.setOnClickListener(this);
        deliveryCheckBox.setOnClickListener(this);
    }

    public void bindOrderTypes(List<OrderType> orderTypes,
                               PayTypeListener payTypeListener, int payType) {
        // The divider sits between the two rows, so it shows only for two or more types; a list of
        // one, an empty list or null hides it.
        if (orderTypes != null && orderTypes.size() > 1) {
            dividerLine.setVisibility(VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }

        this.payTypeListener = payTypeListener;
        this.payType = payType;
        // 如果数据有效更新视图
        if (orderTypes != null && orderTypes.size() > 0) {
            // Empties the previously bound list object in place before the reference is replaced;
            // passing the same list again keeps its contents.
            if (this.orderTypes != orderTypes) {
                this.orderTypes.clear();
            }
            this.orderTypes = orderTypes;
            // Both rows start hidden so that the loop shows only the kinds actually present in the
            // list.
            payOnDeliveryLayout.setVisibility(View.GONE);
            payOnlineLayout.setVisibility(View.GONE);
            // Stops as soon as both rows are visible: for types [1, 2] the loop ends after the
            // second entry, and any later entries are never read.
            for (OrderType type : orderTypes) {
                // 支付类型1为货到付款
                if (type.getOrderType() == 1) {
                    // 判断是否显示当前控件
                    if (payOnDeliveryLayout.getVisibility() != VISIBLE) {
                        payOnDeliveryLayout.setVisibility(VISIBLE);
                    }
                    // 判断用户是否已经手动选择支付方式
                    if (this.payType != 0) {
                        // 选中type为货到付款时
                        if (type.getOrderType() == this.payType) {
                            setCheckState(deliveryCheckBox, true);
                        } else {
                            setCheckState(deliveryCheckBox, false);
                        }
                    } else {
                        // 用户未手动选择支付方式， 解析type的默认支付方式
                        if (type.getIsDefault() == 1) {
                            setCheckState(deliveryCheckBox, true);
                            // Only a default delivery type writes payType; a default online type
                            // leaves it at 0, which onClick treats as "not delivery".
                            this.payType = 1;
                        } else {
                            setCheckState(deliveryCheckBox, false);
                        }
                    }

                    // 货到付款设置服务费
                    if (!TextUtils.isEmpty(type.getServicePay())) {
                        // A non-empty service fee is appended to the delivery label; for
                        // servicePay "5" the label ends with "(加收服务费￥5)".
                        deliveryText.setText(getResources().getString(R.string.lib_transaction_pay_on_delivery)
                                + "(加收服务费￥" + type.getServicePay() + ")");
                    }
                } else {
                    // 判断是否显示当前控件
                    if (payOnlineLayout.getVisibility() != VISIBLE) {
                        payOnlineLayout.setVisibility(VISIBLE);
                    }

                    // 判断用户是否已经手动选择支付方式
                    if (this.payType != 0) {
                        // 选中type为在线支付时
                        if (type.getOrderType() == this.payType) {
                            setCheckState(onlineCheckBox, true);
                        } else {
                            setCheckState(onlineCheckBox, false);
                        }
                    } else {
                        // 用户未手动选择支付方式， 获取type的默认支付方式
                        if (type.getIsDefault() == 1) {
                            setCheckState(onlineCheckBox, true);
                        } else {
                            setCheckState(onlineCheckBox, false);
                        }
                    }
                }
                // 两种支付方式均已显示时结束
                if (payOnDeliveryLayout.getVisibility() == VISIBLE
                        && payOnlineLayout.getVisibility() == VISIBLE) {
                    break;
                }
            }
        } else {
            // 如果数据无效不进行展示
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the kind already selected does nothing. For example, with payType 1 a tap on
        // delivery fails the payType != 1 test, so no switch and no tracking event happen.
        if (id == R.id.pay_online || id == R.id.online_select) {
            // 在线支付选择
            if (payType == 1) {
                switchPayType();
            }
        } else if (id == R.id.pay_on_delivery || id == R.id.delivery_select) {
            // 货到付款选择
            if (payType != 1) {
                switchPayType();
            }
        }
    }

    /**
     * 支付方式选择切换
     */
    private void switchPayType(){
        // Counts list entries, not kinds, so two non-delivery types also pass this check.
        if (orderTypes.size() < 2){
            // 单一支付方式， 不允许进行切换
            return;
        }

        // Leaving delivery picks the first non-delivery type in list order, not necessarily the
        // one marked default.
        if (payType == 1){
            // 当前选中支付方式为货到付款 进行切换
            for (OrderType type:orderTypes){
                // 切换为非货到付款方式
                if (type.getOrderType() != 1){
                    payType = type.getOrderType();
                    setCheckState(onlineCheckBox, true);
                    setCheckState(deliveryCheckBox, false);
                    payTypeListener.onPayTypeChanged(payType);
                    break;
                }
            }
        } else {
            // 当前选中支付方式不为货到付款 进行切换
            boolean hasOnLine = false;
            // hasOnLine becomes true when any entry has order type 1; only then does the selection
            // move to delivery.
            for (OrderType type:orderTypes){
                // 切换为货到付款
                if (type.getOrderType() == 1){
                    hasOnLine = true;
                    break;
                }
            }
            if (hasOnLine){
                // 存在货到付款方式时切换
                payType = 1;
                setCheckState(deliveryCheckBox, true);
                setCheckState(onlineCheckBox, false);
                payTypeListener.onPayTypeChanged(payType);
            }
        }

        // 统计
        HashMap<String, String> params = new HashMap<String, String>();
        // The event is sent on every call that passes the size check, with whatever payType holds
        // afterwards, even when no switch happened.
        params.put("paytype_id", "" + payType);
        AppUtil.trackEvent("trade_paytype", params);
    }

    /**
     * 设置单选框为选中或者未选中状态 状态为选中时，禁止点击
     * @param checkBox 待修改控件
     * @param isCheck 是否选中
     */
    private void setCheckState(AppCompatCheckBox checkBox, boolean isCheck){
        // A checked box is disabled so tapping it again cannot clear the only selection; the
        // unchecked box stays enabled to receive the switch.
        checkBox.setChecked(isCheck);
        checkBox.setEnabled(!isCheck);
    }
}
