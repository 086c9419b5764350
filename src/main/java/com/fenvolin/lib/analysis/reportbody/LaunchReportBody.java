/*
 * Launch report body with the fixed event id "1003". Its content holds the session id kept in
 * shared preferences and the current activity name.
 */
package com.fenvolin.lib.analysis.reportbody;

import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.SharedPrefs;

import org.json.JSONObject;

/**
 * 应用启动统计上报数据体
 */
public class LaunchReportBody extends AbsBIReportBody {

    public LaunchReportBody() {
        super("1003");
    }

    @Override
    protected ActionType getActionType() {
        return ActionType.ACTION_LAUNCH;
    }

    /**
     * 获取需要上报的JSON数据
     * 
     * @return JSONObject [evid]:事件ID [session]:唯一session标识 [activity]:
     *         启动应用的activity名称
     **/
    @Override
    protected JSONObject buildContent() throws Exception {
        JSONObject content = new JSONObject();
        content.put("evid", eventId);
        // Without an application context only evid is sent, and session and activity are left out.
        if (CommonUtils.appContext != null) {
            content.put("session", SharedPrefs.getString(CommonUtils.appContext, "session_id"));
            // 获取当前启动应用的Activity的名称
            content.put("activity", CommonUtils.getCurrentActivityName(CommonUtils.appContext));
        }
        return content;
    }
}
