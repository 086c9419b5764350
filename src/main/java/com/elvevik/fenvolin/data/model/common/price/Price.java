/*
 * Holds a money amount kept in hundredths as a long and builds its display text once, when the
 * object is constructed: the currency symbol followed by the amount divided by 100.
 */
package com.elvevik.fenvolin.data.model.common.price;

import com.android.internal.util.Predicate;

import java.io.Serializable;
import java.text.DecimalFormat;

public class Price implements Serializable{

    public static final String CURRENCY_RENMINBI = "¥";

    /**
     * The "#.##" pattern drops trailing zeros, so 1250 shows as 12.5 and 1200 as 12.
     */
    private static final DecimalFormat FORMAT = new DecimalFormat("#.##");

    private long value;
    private String currency;
    private String fullValue;

    private boolean isEmpty = false;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public Price(long value, String... currency) {
        this.value = value;
        // Any zero or negative amount is stored as 0 and flagged empty, so -5 displays as ¥0.
        if (this.value <= 0) {
            this.value = 0;
            isEmpty = true;
        }

        // Only the first currency argument is used; passing none falls back to renminbi.
        if (currency != null && currency.length > 0) {
            this.currency = currency[0];
        } else {
            this.currency = CURRENCY_RENMINBI;
        }
        this.fullValue = this.currency + FORMAT.format((double) this.value / 100);
    }

    public long getValue() {
        return value;
    }

    public String getValueWithOutCurrency() {
        return String.valueOf(FORMAT.format((double) value / 100));
    }

    public String getCurrency() {
        return currency;
    }

    public String getFullValue() {
        return fullValue;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    @Override
    public String toString() {
        return fullValue;
    }
}
