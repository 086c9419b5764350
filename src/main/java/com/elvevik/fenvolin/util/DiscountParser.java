package com.elvevik.fenvolin.util;

import com.elvevik.fenvolin.model.Price;

/**
 * Discounts and prices as the older version's lists show them. A discount is given in tenths of a
 * percent of the price paid: 85 is "8.5折", 80 is "8折"; 0 or 100 and above is no discount ("").
 */
public class DiscountParser {

    public static String parse(int discount) {
        if (discount <= 0 || discount >= 100) {
            return "";
        }
        return (discount % 10 == 0 ? String.valueOf(discount / 10) : String.valueOf(discount / 10.0f)) + "折";
    }

    /** As parse(int); text that is not a number is no discount. */
    public static String parse(String discount) {
        try {
            return parse(Integer.parseInt(discount.trim()));
        } catch (Exception e) {
            return "";
        }
    }

    /** The price as the server wrote it with its currency (e.g. "¥19.99"). */
    public static String formatPrice(Price price) {
        return price == null ? "" : price.getFullValue();
    }

    public static boolean isSamePrice(Price a, Price b) {
        return a != null && b != null && a.getValue() == b.getValue();
    }
}
