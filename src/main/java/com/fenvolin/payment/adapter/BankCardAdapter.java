/*
 * Shows saved bank cards as list rows on top of GenericInfoAdapter. createItemView inflates a row
 * once and stores its four views in a BankCardViewHolder set as the view's tag. bindItemView reads
 * that tag back on every bind, so each row it binds must come from createItemView. The row
 * background follows the channel code, and the icon is loaded from the item's subtitle through
 * ImageHunter.
 */
package com.fenvolin.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.qualator.lib.imagehunter.ImageHunter;

public class BankCardAdapter extends GenericInfoAdapter<BankCardTypeInfo> {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public BankCardAdapter(final Context context) {
        super(context);
    }

    @Override
    protected View createItemView(int position, ViewGroup viewGroup) {
        // The row is inflated with no parent, and the holder set as the tag is what bindItemView
        // casts back later.
        View v = View.inflate(context, R.layout.pay_item_my_bank_list, null);
        BankCardViewHolder holder = new BankCardViewHolder();
        holder.icon = (ImageView) v.findViewById(R.id.bank_icon);
        holder.bankName = (TextView) v.findViewById(R.id.bank_name);
        holder.bankType = (TextView) v.findViewById(R.id.bank_type);
        holder.bankNumber = (TextView) v.findViewById(R.id.bank_number);
        v.setTag(holder);
        return v;
    }

    @Override
    protected void bindItemView(int position, View convertedView, BankCardTypeInfo item) {
        BankCardViewHolder holder = (BankCardViewHolder) convertedView.getTag();
        String infoTxt = item.bankName;
        //background
        if ("DC".equalsIgnoreCase(item.channelCode)) {
            convertedView.setBackgroundResource(R.drawable.pay_my_bank_gradient_shape_blue);
        } else {
            convertedView.setBackgroundResource(R.drawable.pay_my_bank_gradient_shape_round_red);
        }
        // The subtitle field is used as the icon's image source.
        ImageHunter.getHunter(context).load(item.subtitle).into(holder.icon);
        holder.bankName.setText(infoTxt);
        holder.bankType.setText(item.cardTypeName);
        // The card number is formatted into the pay_bank_num_prefix string resource, not shown
        // raw.
        String num = context.getString(R.string.pay_bank_num_prefix, item.cardNumber);
        holder.bankNumber.setText(num);
    }

    static class BankCardViewHolder {
        ImageView icon;
        TextView bankName;
        TextView bankType;
        TextView bankNumber;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }
}
