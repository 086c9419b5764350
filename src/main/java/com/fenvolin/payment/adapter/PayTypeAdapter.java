/*
 * Renders the rows of a payment-type list. createItemView inflates a row and stores a holder of
 * its child views in the view's tag. bindItemView reads that holder back, loads the bank logo,
 * sets the name, and uses the item's sortOrder to choose the colors and visibility of the
 * secondary text.
 */
package com.fenvolin.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.model.PayTypeInfo;
import com.qualator.lib.imagehunter.ImageHunter;

public class PayTypeAdapter extends GenericInfoAdapter<PayTypeInfo> {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Keeps the row's three child views so binding does not look them up again; the holder is
     * stored as the row's tag.
     */
    private static class PayTypeViewHolder{
        public TextView payTypeInfo;
        public TextView payTypeName;
        public ImageView bankLogo;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }

    public PayTypeAdapter(final Context context) {
        super(context);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent) {
        // Inflated with attachToRoot false, so the row comes back unattached while the parent's
        // layout params still apply.
        View convertView = LayoutInflater.from(context).inflate(R.layout.pay_item_pay_type_dialog_list, parent, false);
        PayTypeViewHolder payTypeViewHolder = new PayTypeViewHolder();
        payTypeViewHolder.payTypeInfo = (TextView) convertView.findViewById(R.id.pay_type_info);
        payTypeViewHolder.payTypeName = (TextView) convertView.findViewById(R.id.pay_type_name);
        payTypeViewHolder.bankLogo = (ImageView) convertView.findViewById(R.id.iv_bank_logo);
        convertView.setTag(payTypeViewHolder);
        return convertView;
    }

    @Override
    protected void bindItemView(int position, View convertedView, PayTypeInfo item) {
        // The cast assumes the view came from createItemView, which is where the holder tag is
        // set. The logo URL is taken from subtitle, and the default bank card image is used as
        // both placeholder and error image.
        PayTypeViewHolder holder = (PayTypeViewHolder) convertedView.getTag();
        //加载银行logo
        ImageHunter.getHunter(context)
                .setPlaceholder(R.mipmap.pay_default_bank_card_logo)
                .setError(R.mipmap.pay_default_bank_card_logo)
                .load(item.subtitle)
                .into(holder.bankLogo);
        //payTypeName
        holder.payTypeName.setText(item.getDescription());
        // sortOrder picks the styling. Orders 1 and 3 show the name in gray04 and the info text in
        // red00, order 2 shows both in gray14, and any other value hides the info text.
        switch (item.sortOrder) {
            case 1:
                holder.payTypeName.setTextColor(context.getResources().getColor(R.color.pay_gray04));
                // Order 1 shows channelType only when iconUrl is also present, while order 3 needs
                // channelType alone.
                if (!TextUtils.isEmpty(item.iconUrl) && !TextUtils.isEmpty(item.channelType)) {
                    // The info color is set on every visible path, so it always matches this
                    // item's sortOrder rather than whatever color the view held before.
                    holder.payTypeInfo.setTextColor(context.getResources().getColor(R.color.pay_red00));
                    holder.payTypeInfo.setText(item.channelType);
                    holder.payTypeInfo.setVisibility(View.VISIBLE);
                } else {
                    holder.payTypeInfo.setVisibility(View.GONE);
                }
                break;
            case 2:
                holder.payTypeName.setTextColor(context.getResources().getColor(R.color.pay_gray14));
                if (!TextUtils.isEmpty(item.channelType)) {
                    holder.payTypeInfo.setText(item.channelType);
                    holder.payTypeInfo.setTextColor(context.getResources().getColor(R.color.pay_gray14));
                    holder.payTypeInfo.setVisibility(View.VISIBLE);
                } else {
                    // Here the text is cleared as well as hidden; the other hidden paths leave the
                    // old text in place under GONE.
                    holder.payTypeInfo.setText("");
                    holder.payTypeInfo.setVisibility(View.GONE);
                }
                break;
            case 3:
                holder.payTypeName.setTextColor(context.getResources().getColor(R.color.pay_gray04));
                if (!TextUtils.isEmpty(item.channelType)) {
                    holder.payTypeInfo.setTextColor(context.getResources().getColor(R.color.pay_red00));
                    holder.payTypeInfo.setText(item.channelType);
                    holder.payTypeInfo.setVisibility(View.VISIBLE);
                } else {
                    holder.payTypeInfo.setVisibility(View.GONE);
                }
                break;
            default:
                holder.payTypeName.setTextColor(context.getResources().getColor(R.color.pay_gray04));
                // Unknown orders always hide the info text, whatever channelType holds.
                holder.payTypeInfo.setVisibility(View.GONE);
                break;
        }
    }
}
