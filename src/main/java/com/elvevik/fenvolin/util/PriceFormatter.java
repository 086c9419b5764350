package com.elvevik.fenvolin.util;

import com.elvevik.fenvolin.model.Price;
import com.elvevik.fenvolin.model.PriceInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/** A price typed in yuan ("12.5") as a Price (fen), and a Price back as yuan text. */
public class PriceFormatter {

    private static final DecimalFormat FORMAT = new DecimalFormat("0.##");

    /** "12.5" gives a Price of 1250 fen. */
    public static Price parse(String yuan) {
        return new Price(new BigDecimal(yuan.trim()).movePointRight(2).longValue());
    }

    /** A Price of 1250 fen gives "12.5"; null gives "". */
    public static String format(Price price) {
        return price == null ? "" : FORMAT.format(price.getValue() / 100.0);
    }

    /** A PriceInfo as shown: its name then its value ("¥12.5"); null gives "". */
    public static String format(PriceInfo price) {
        if (price == null) {
            return "";
        }
        return (price.getName() == null ? "" : price.getName()) + (price.getValue() == null ? "" : price.getValue());
    }
}
