/*
 * A message body whose show type is chosen by the caller while its media type is always 1. It
 * keeps a separate data map that is folded into the detail JSON under the key "data" when the
 * detail is built.
 */
package com.fenvolin.lib.im.body;

import java.util.HashMap;
import java.util.Map;

/**
 * A business message (a product link and the like): shown by its own show type, with data
 * attributes the receiving app reads.
 */
public class BusMsgBody extends AbsMsgBody {
    private static final long serialVersionUID = 1L;

    private int showType = 1;
    private final HashMap<String, Object> data = new HashMap<String, Object>();

    public BusMsgBody(int showType, String content) {
        super(content);
        this.showType = showType;
    }

    /**
     * This constructor leaves showType at 1 and passes a null detail, so only the data and extra
     * maps are filled.
     */
    public BusMsgBody(String content, Map<String, Object> data, Map<String, Object> extra) {
        super(content, null, extra);
        if (data != null) {
            this.data.putAll(data);
        }
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    @Override
    public int getShowType() {
        return showType;
    }

    public void addDataAttributes(Map<String, Object> attributes) {
        if (attributes != null) {
            data.putAll(attributes);
        }
    }

    public String getStrPropertyFromData(String key) {
        Object value = data.get(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public String getMsgDetailData() {
        if (data.isEmpty()) {
            return super.getMsgDetailData();
        }
        // The data map is nested as a JSON string, not an object: data {id: 7} gives a detail
        // entry "data" whose value is the text {"id":7}. Each call rewrites the same key.
        addAttributeToDetail("data", new org.json.JSONObject(data).toString());
        return super.getMsgDetailData();
    }
}
