package com.jalnelix.transaction.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.vap.buy.model.Option;
import com.jalnelix.transaction.vap.buy.model.ShopDiscount;

import java.util.List;

public class DiscountItemView extends RelativeLayout {

    private TextView discountValue;
    private TextView discountUse;
    private Context context;

    static {
        // Never runs because Boolean.FALSE unboxes to false; it only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public DiscountItemView(Context context) {
        // Delegates with null attrs so inflation and view lookup happen in one place.
        this(context, null);
    }

    public DiscountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.lib_transaction_item_view_discount, this, true);
        initViews();
    }

    private void initViews() {
        discountValue = (TextView) findViewById(R.id.discount_value);
        discountUse = (TextView) findViewById(R.id.discount_use);
    }


    /**
     * Shows the title of the first option whose isChecked is 1, or an empty title when none is; a
     * null isChecked counts as unchecked.
     */
    public void bindDiscount(ShopDiscount discount) {
        discountValue.setText(discount.getLogo());
        List<Option> optionList = discount.getOptionList();
        String checkedTitle = "";
        for (Option option : optionList) {
            if (option.getIsChecked() != null && option.getIsChecked().intValue() == 1) {
                checkedTitle = option.getTitle();
                break;
            }
        }
        discountUse.setText(checkedTitle);

        // With fewer than two options there is nothing to choose, so drop the indicator drawable
        if (optionList.size() < 2) {
            discountUse.setCompoundDrawables(null, null, null, null);
        }

    }

}
