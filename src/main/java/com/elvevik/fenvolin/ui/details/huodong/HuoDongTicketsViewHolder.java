/*
 * A row showing one ticket's name and price. A currency sign is added to the price when it is
 * missing, and the price's first character is drawn at a fixed 36 px through AbsoluteSizeSpan.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.common.details.DetailsTicketsData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

public class HuoDongTicketsViewHolder extends ItemListAdapter.ItemHolder {
    @BindView(R.id.tv_ticket_name)
    TextView ticketName;

    @BindView(R.id.tv_ticket_price)
    TextView ticketPrice;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void bindItem(Object item) {
        bindTicket((DetailsTicketsData) item);
    }

    protected HuoDongTicketsViewHolder() {
        super(null);
    }

    public void bindTicket(DetailsTicketsData data) {
        if (data != null) {
            ticketName.setText(data.itemName());
            // A price that already contains ¥ anywhere is used as it is; otherwise the sign is
            // prepended, so 20 becomes ¥20. The span then covers index 0 only. That is the sign
            // when it was prepended, or the price's own first character otherwise. A null price
            // throws here.
            String priceStr = data.price().contains("¥") ? data.price() : "¥"+data.price();
            SpannableString spanText = new SpannableString(priceStr);
            spanText.setSpan(new AbsoluteSizeSpan(36), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ticketPrice.setText(spanText);
        }
    }
}
