/*
 * Transient activity that carries out a push notification's jump. It reads a serialized
 * JumpEntityInfo from the intent and lets JumpEntityFactory build the matching jump entity. It
 * then records the jump in static fields, stores the push source, tags the jump with start area
 * PUSH, triggers it and reports exposure events. On every path onCreate ends with finish, so the
 * activity does not stay in the back stack.
 */
package com.elvevik.fenvolin.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.jump.AbsJumpEntity;
import com.elvevik.fenvolin.jump.JumpEntityFactory;
import com.elvevik.fenvolin.stat.ExposureEvent;
import com.elvevik.fenvolin.stat.ExposureHelper;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

/**
 * 推送跳转类
 */
public class PushJumpHandleActivity extends Activity {

    private static final Logger logger = LoggerFactory.getLogger("push");

    /**
     * Shared across the process. They hold 0 and -1 until the first push jump whose entity could
     * be built.
     */
    public static long lastJumpTime = 0L;
    public static int lastJumpType = -1;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            AbsJumpEntity.JumpEntityInfo jumpEntityInfo = (AbsJumpEntity.JumpEntityInfo)intent.getSerializableExtra("jumpInfo");
            if(jumpEntityInfo != null){
                AbsJumpEntity jumpEntity = JumpEntityFactory.create(this,jumpEntityInfo);
                if(jumpEntity != null){
                    // Updated only when an entity exists, so a failed lookup keeps the previous
                    // jump's values.
                    lastJumpType = jumpEntityInfo.jumpType;
                    lastJumpTime = System.currentTimeMillis();
                    if(!TextUtils.isEmpty(jumpEntityInfo.pushFrom)){
                        // Saved only when non-empty, so a push without a source leaves the earlier
                        // stored "push_fr" value in place.
                        PrefUtil.putString(this, "push_fr", jumpEntityInfo.pushFrom);
                    }
                    // Added before sendStatsAndJump so the jump already carries start area PUSH.
                    jumpEntity.putExtra("startArea","PUSH");
                    jumpEntity.sendStatsAndJump();
                    ExposureHelper.report(this, new ExposureEvent("JUMP", "PUSH", jumpEntityInfo.allData, "" + jumpEntityInfo.jumpType));
                    // An extra "open" event is reported only when the app was not already running.
                    if (ToastUtil.isAppNotRunning(this)) {
                        ExposureHelper.report(this, new ExposureEvent("open", "push", "", ""));
                    }
                }else{
                    logger.debug("can't find jump entity，jumpEntityInfo is null");
                }
            }
        }
        finish();
    }

}
