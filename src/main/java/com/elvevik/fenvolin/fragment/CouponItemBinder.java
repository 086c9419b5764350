/*
 * Fills a shop coupon cell from a CouponsInfo. It reuses or inflates item_shop_coupon, then writes
 * the discount, the spend condition and the end date.
 */
package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.CouponsInfo;
import com.elvevik.fenvolin.template.ItemBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A shop coupon's cell: the amount taken off, the spend it needs (both in fen, shown in yuan) and
 * the last day it is valid.
 */
class CouponItemBinder implements ItemBinder<CouponsInfo> {

    private final ShopCouponsFragment fragment;

    CouponItemBinder(ShopCouponsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Money fields are in fen and are divided by 100.0. For example, reduceMoney 1550 shows as
     * ¥15.50 through %.2f. payFullMoney 10000 is passed to the coupon_condition string as 100.0.
     * endTime is read as epoch milliseconds and printed as yyyy.MM.dd in the device's default time
     * zone. Locale.CHINA keeps the decimal point and digits the same whatever the device locale.
     */
    @Override
    public View getView(int template, CouponsInfo item, int position, View convertView, ViewGroup parent) {
        // Only a missing convertView causes inflation. All three texts are rewritten on every
        // bind, so recycled cells never show a previous coupon.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_coupon, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.coupon_price))
                .setText(String.format(Locale.CHINA, "¥%.2f", item.reduceMoney / 100.0));
        ((TextView) convertView.findViewById(R.id.coupon_condition))
                .setText(parent.getContext().getString(R.string.coupon_condition, item.payFullMoney / 100.0));
        ((TextView) convertView.findViewById(R.id.coupon_time)).setText(parent.getContext().getString(
                R.string.shop_coupon_until, new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(item.endTime))));
        return convertView;
    }
}
