package com.fenvolin.lib.im.body;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The body of an IM message: its content text, its detail attributes (sent as the message's
 * detail JSON) and its extra attributes (kept with the message only).
 */
public abstract class AbsMsgBody implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String content;
    private final HashMap<String, Object> detail = new HashMap<String, Object>();
    private final HashMap<String, Object> extra = new HashMap<String, Object>();

    public AbsMsgBody() {
    }

    public AbsMsgBody(String content) {
        this.content = content;
    }

    public AbsMsgBody(String content, Map<String, Object> detail) {
        this(content);
        setAttributes(detail);
    }

    public AbsMsgBody(String content, Map<String, Object> detail, Map<String, Object> extra) {
        this(content, detail);
        addAllExtraAttributes(extra);
    }

    /** EConstMsgMediaTypes value of the body. */
    public abstract int getMediaType();

    public int getShowType() {
        return getMediaType();
    }

    public String getMsgBodyData() {
        return content;
    }

    public String getSendMsgBodyData() {
        return content;
    }

    public String getMsgDetailData() {
        return detail.isEmpty() ? null : new JSONObject(detail).toString();
    }

    public String getSendMsgDetailData() {
        return getMsgDetailData();
    }

    public String getExtraData() {
        return extra.isEmpty() ? null : new JSONObject(extra).toString();
    }

    /** What a notification or the recent list shows for the message. */
    public String getSummary() {
        return content;
    }

    /** Tells messages of the same kind apart (besides their id). */
    public String getSecondKey() {
        return content;
    }

    public void setAttributes(Map<String, Object> attributes) {
        if (attributes != null) {
            detail.putAll(attributes);
        }
    }

    public void addAttributeToDetail(String key, String value) {
        detail.put(key, value);
    }

    public String getStrAttributeFromDetail(String key) {
        Object value = detail.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public void addAttributeToExtra(String key, String value) {
        extra.put(key, value);
    }

    public void addAllExtraAttributes(Map<String, Object> attributes) {
        if (attributes != null) {
            extra.putAll(attributes);
        }
    }

    public String getStrAttributeFromExtra(String key) {
        Object value = extra.get(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public String toString() {
        return content;
    }
}
