package com.elvevik.fenvolin.jump;

import com.qualator.hack.Hack;

import java.io.Serializable;
import java.util.Map;

// 被跳转页面的参数信息
public class AbsJumpEntity$JumpEntityInfo implements Serializable {
    /**
     * Sent inside Intent extras, so keep this value stable while serialized copies may still be
     * read.
     */
    private static final long serialVersionUID = 1;
    public String name;
    public String originUrl;
    /**
     * jumpType and position use -1 to mean unset.
     */
    public int jumpType = -1;
    public String value;
    public String subId;
    public String title;
    public String description;
    public String startArea;
    public String h5source;
    public String reqID;
    public int position = -1;
    public String entry_param;
    public String pushFrom; // 推送来源
    public String allData;
    public String json;
    /**
     * The declared type is Map, so the value must be a serializable map for the whole object to
     * serialize.
     */
    public Map<String, String> extrasParams;

    static {
        // 仅引用 Hack 类，条件恒为假
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
