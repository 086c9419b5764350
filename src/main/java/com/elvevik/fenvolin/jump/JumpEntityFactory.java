package com.elvevik.fenvolin.jump;

import android.content.Context;
import android.text.TextUtils;

/**
 * Makes the jump a push or link describes: its target is the url it came with (originUrl).
 */
public class JumpEntityFactory {

    /**
     * @return the jump, or null when the info names no target
     */
    public static AbsJumpEntity create(Context context, final AbsJumpEntity.JumpEntityInfo info) {
        if (info == null || TextUtils.isEmpty(info.originUrl)) {
            return null;
        }
        AbsJumpEntity entity = new AbsJumpEntity(context, info) {
            @Override
            public String getType() {
                return info.originUrl;
            }
        };
        if (info.extrasParams != null) {
            for (java.util.Map.Entry<String, String> extra : info.extrasParams.entrySet()) {
                entity.putExtra(extra.getKey(), extra.getValue());
            }
        }
        return entity;
    }
}
