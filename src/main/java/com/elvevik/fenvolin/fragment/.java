package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.UserCoupon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the  coupons: value (in cents, shown in yuan), the spend it needs, the shop and the
 * dates it is valid between.
 */
class  extends BaseAdapter {

    private final  fragment;

    ( fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_coupon, parent, false);
        }
        UserCoupon coupon = fragment.coupons.get(position);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        ((TextView) convertView.findViewById(R.id.coupon_price)).setText(String.format(Locale.CHINA, "¥%.2f", coupon.price / 100.0));
        ((TextView) convertView.findViewById(R.id.coupon_condition)).setText(
                parent.getContext().getString(R.string.coupon_condition, coupon.condition / 100.0));
        ((TextView) convertView.findViewById(R.id.coupon_shop)).setText(coupon.shopName);
        ((TextView) convertView.findViewById(R.id.coupon_time)).setText(
                format.format(new Date(coupon.startTime)) + " - " + format.format(new Date(coupon.endTime)));
        convertView.setEnabled(!);
        return convertView;
    }
}
