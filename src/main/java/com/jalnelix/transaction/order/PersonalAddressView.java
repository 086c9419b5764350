/*
 * Shows the delivery address bar, filled from an AddressRespProxyDTO by setAddress, and records
 * whether a real address is shown. getAddressSelected lets callers check that state before going
 * on.
 */
package com.jalnelix.transaction.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.vap.buy.model.AddressRespProxyDTO;

/**
 * 支付   收货地址栏
 */
public class PersonalAddressView extends RelativeLayout {

    // 收货人名字
    private TextView nameText;
    // 收货人电话
    private TextView phoneText;
    // 收货人地址
    private TextView addressText;

    /**
     * Reflects only the last setAddress call; false until the first one.
     */
    private boolean addressSelected = false;

    private Context context;

    static {
        // 条件恒为false，不会执行
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public PersonalAddressView(Context context) {
        this(context, null);
    }

    public PersonalAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 加载控件布局
        LayoutInflater.from(context).inflate(R.layout.lib_transaction_view_personal_address, this, true);
        initViews();
    }

    /**
     * 控件初始化方法
     */
    private void initViews() {
        nameText = (TextView) findViewById(R.id.person_name);
        phoneText = (TextView) findViewById(R.id.person_phone);
        addressText = (TextView) findViewById(R.id.address_txt);
    }

    /**
     * 更新收货地址视图方法
     */
    public void setAddress(AddressRespProxyDTO address) {
        // address must be non-null; a null id marks that no address exists, shown as a prompt with
        // the phone and address lines hidden.
        if (address.getId() == null) {
            addressSelected = false;
            nameText.setText(getResources().getString(R.string.lib_transaction_pay_no_address));
            phoneText.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
        } else {
            addressSelected = true;
            // Each line is prefixed by a label from string resources, e.g. the name line is the
            // person-name label followed by the name.
            nameText.setText(getResources().getString(R.string.lib_transaction_pay_person_name)
                    + address.getName());
            phoneText.setText(address.getPhone());
            phoneText.setVisibility(VISIBLE);
            addressText.setVisibility(VISIBLE);
            addressText.setText(getResources().getString(R.string.lib_transaction_pay_address)
                    + address.getAddressStr());
        }
    }

    public boolean getAddressSelected() {
        return addressSelected;
    }
}
