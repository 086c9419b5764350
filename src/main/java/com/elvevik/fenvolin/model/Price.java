/*
 * Money amount in fen with a currency symbol and no setters. The constructor clamps non-positive
 * amounts to 0 and marks them empty, and it precomputes the display text that getFullValue and
 * toString return.
 */
package com.elvevik.fenvolin.model;

import java.io.Serializable;
import java.text.DecimalFormat;

public class Price implements Serializable {

    private static final DecimalFormat FORMAT = new DecimalFormat("#.##");
    private static final String CURRENCY_RENMINBI = "¥";

    private long value;
    private boolean isEmpty = false;
    private String currency;
    private String fullValue;

    /**
     * Currency defaults to ¥ when none is passed. For example, 1999 gives ¥19.99 and 1050 gives
     * ¥10.5, because #.## drops trailing zeros.
     */
    public Price(long value, String... currency ) {
        this.value = value;
        if(this.value <= 0) {
            this.value = 0;
            isEmpty = true;
        }
        if (null != currency && currency.length > 0) {
            this.currency = currency[0];
        } else {
            this.currency = CURRENCY_RENMINBI;
        }
        fullValue = this.currency + FORMAT.format(value / 100.0);
    }

    /**
     * @return 以分为单位
     */
    public long getValue(){
        return value;
    }

	public String getCurrency() {
		return currency;
	}

	public String getFullValue() {
		return fullValue;
	}
	
	public boolean isEmpty(){
		return isEmpty;
	}
	
	@Override
	public String toString() {
		return fullValue;
	}
	
}
