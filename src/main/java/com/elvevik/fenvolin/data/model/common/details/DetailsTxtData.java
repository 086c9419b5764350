/*
 * Holds one text block; the text is HTML-unescaped when it is set, and equality depends only on
 * that stored text.
 */
package com.elvevik.fenvolin.data.model.common.details;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.util.StringUtil;

import org.apache.commons.lang3.StringEscapeUtils;

public class DetailsTxtData extends DetailsInfoIdData{

    private String txt;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String getTxt() {
        return txt;
    }

    /**
     * HTML4 entities are decoded as the text is stored, e.g. "&amp;" becomes "&"; null is stored
     * as null.
     */
    public void setTxt(String txt) {
        this.txt = txt;
        if (txt != null) {
            this.txt = StringEscapeUtils.unescapeHtml4(txt);
        }
    }

    /**
     * Compares only the unescaped text, through StringUtil.isSameString; the inherited id plays no
     * part. Any argument that is not a DetailsTxtData, null included, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DetailsTxtData) {
            return StringUtil.isSameString(txt, ((DetailsTxtData) obj).getTxt());
        } else
            return false;
    }
}
