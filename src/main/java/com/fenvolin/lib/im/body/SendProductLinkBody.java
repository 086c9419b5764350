/*
 * Bus message body for sending a product link. The product name is the content, and the id, link
 * and name go into extra attributes. This class sets no data attributes itself.
 */
package com.fenvolin.lib.im.body;

import com.fenvolin.lib.im.model.Product;
import com.qualator.hack.Hack;

/**
 * 说明: 发送商品链接时使用的消息体
 */

public class SendProductLinkBody extends BusMsgBody {

    static {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SendProductLinkBody(int showType, Product product) {
        super(showType, product.name);
        addAttributeToExtra("productID", product.id);
        addAttributeToExtra("productLink", product.link);
        addAttributeToExtra("productName", product.name);
    }
}
