/*
 * Plain list of bank cards in which each row shows only the card's display title. createItemView
 * inflates the row layout against the parent. bindItemView finds the title view again on every
 * bind, because no holder is stored.
 */
package com.fenvolin.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.model.BankCardTypeInfo;

public class SimpleBankCardAdapter extends GenericInfoAdapter<BankCardTypeInfo> {
    /**
     * Holds the same Context passed to the inherited context field, and is used only for inflating
     * rows.
     */
    private Context layoutContext;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public SimpleBankCardAdapter(final Context context) {
        super(context);
        this.layoutContext = context;
    }

    @Override
    protected void bindItemView(int position, View convertedView, BankCardTypeInfo item) {
        // The title view is looked up on each bind, because createItemView stores no tag.
        TextView bankCardTitle = (TextView) convertedView.findViewById(R.id.text_pay_bankcard_title);
        bankCardTitle.setText(item.getDisplayTitle());
    }

    @Override
    protected View createItemView(int position, ViewGroup parent) {
        return LayoutInflater.from(layoutContext).inflate(R.layout.pay_pick_bankcard_item, parent, false);
    }
}
