package com.elvevik.fenvolin.parser;

import com.elvevik.fenvolin.activity.ReportTaobaoDataService;
import com.elvevik.fenvolin.activity.TaobaoDataItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the ids out of an imported Taobao H5 page (its body's HTML): the shops' ids from the
 * favourite-shops page, the items' ids from the favourite-goods and cart pages — the ids of the
 * links the page lists, each once, in page order.
 */
public class TaobaoDataParser {

    /** An item link: ".../item.htm?...id=123" (also "&amp;id="). */
    private static final Pattern ITEM = Pattern.compile("item[^\"'\\s>]*?[?&](?:amp;)?id=(\\d+)");
    /** A shop link: "...shop_id=123", "...shopId=123" or "shop123.m.taobao.com". */
    private static final Pattern SHOP = Pattern.compile("shop_?[Ii]d=(\\d+)|shop(\\d+)\\.(?:m\\.)?taobao\\.com");

    public static List<TaobaoDataItem> parse(int type, String html) {
        List<TaobaoDataItem> items = new ArrayList<TaobaoDataItem>();
        if (html == null) {
            return items;
        }
        Matcher matcher = (type == ReportTaobaoDataService.DATA_TYPE_SHOP ? SHOP : ITEM).matcher(html);
        Set<String> ids = new LinkedHashSet<String>();
        while (matcher.find()) {
            ids.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        }
        for (String id : ids) {
            items.add(new TaobaoDataItem(id));
        }
        return items;
    }
}
