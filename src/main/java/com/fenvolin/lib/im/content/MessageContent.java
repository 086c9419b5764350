package com.fenvolin.lib.im.content;

import com.fenvolin.lib.im.util.ProductInfo2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a message carries, and its text form on the wire (msg_data).
 */
public abstract class MessageContent {
    public final int type;

    protected MessageContent(int type) {
        this.type = type;
    }

    /** The msg_data sent for this content. */
    public abstract String encode();

    /** What a message list shows for it. */
    public abstract String getDisplayText();

    /** Content of the given type from its msg_data. */
    public static MessageContent decode(int type, String data) {
        switch (type) {
            case 2: {
                ImageMessageContent image = new ImageMessageContent();
                image.setUrl(data);
                return image;
            }
            case 3: {
                VoiceMessageContent voice = new VoiceMessageContent();
                voice.setUrl(data);
                return voice;
            }
            case 106:
                return new ProductMessageContent(type, ProductInfo2.fromJson(data));
            case 1000:
                return new ProductsMessageContent(type, ProductInfo2.fromJson(data));
            default:
                return new TextMessageContent(data);
        }
    }

    static String toJson(ProductInfo2 product) {
        JSONObject json = new JSONObject();
        try {
            json.put("productID", product.productId);
            json.put("productName", product.productName);
            json.put("productLink", product.productLink);
            json.put("shopName", product.shopName);
            json.put("price", product.price);
            json.put("productUrl", product.productUrl);
        } catch (JSONException e) {
            // only strings are put
        }
        return json.toString();
    }
}
