/*
 * Base for report bodies: a subclass supplies its own content through buildContent and its kind
 * through getActionType, and toJson merges that content with fields shared by all reports. The
 * action name is fixed once at construction, and the shared fields are read at toJson time.
 */
package com.fenvolin.lib.analysis.reportbody;

import com.fenvolin.lib.analysis.device.DeviceUtil;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.identity.AppKeyConfig;

import org.json.JSONObject;

public abstract class AbsBIReportBody implements ReportBody {
    /**
     * Each constant carries the lowercase name that is written under the "action" key.
     */
    public static enum ActionType {
        ACTION_LAUNCH("launch"), ACTION_EVENT("event"), ACTION_SESSION("session");

        private String mAction;

        private ActionType(String s) {
            mAction = s;
        }

        public String getActionName() {
            return mAction;
        }

        @Override
        public String toString() {
            return mAction;
        };
    }

    protected Logger2 logger = DeviceUtil.getLogger();

    public String actionName;
    public String eventId;

    protected String appKey;

    public AbsBIReportBody(String eventId, String appKey) {
        this.eventId = eventId;
        // getActionType runs here, before the subclass constructor has set its own fields, so it
        // must return a constant and not read subclass state.
        this.actionName = getActionType().getActionName();
        this.appKey = appKey;
    }

    /**
     * Falls back to the globally configured app key when the caller gives none.
     */
    public AbsBIReportBody(String eventId) {
        this(eventId, AppKeyConfig.getAppKey());
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            JSONObject content = buildContent();
            // A null or empty result from buildContent leaves the object empty, so the report
            // still carries the shared fields. SessionReportBody relies on this when it has no
            // session info.
            if (content != null && content.length() > 0) {
                // Reparsing the string makes a separate object, so the shared keys are added to
                // this copy and not to the one buildContent returned.
                object = new JSONObject(content.toString());
            }

            // These shared keys go in after the content, so a content key with the same name is
            // overwritten. In org.json, putting a null value removes the key instead of storing
            // it.
            object.put("action", actionName);
            object.put("user_id", AppKeyConfig.primaryKey);
            object.put("longitude", AppKeyConfig.tertiaryKey);
            object.put("latitude", AppKeyConfig.quaternaryKey);
            object.put("ip", DeviceUtil.getIpAddress());
            object.put("appKey", appKey);
        } catch (Exception e) {
            logger.error("getReportJsonData() catch error " + e);
        }

        return object;
    }

    /**
     * 生成具体的需要上报的内容
     */
    protected abstract JSONObject buildContent() throws Exception;

    /**
     * 定义一个内容体的类型 ActionType <br/>
     * [ACTION_LAUNCH]:应用启动类 <br/>
     * [ACTION_EVENT]:事件 <br/>
     * [ACTION_SESSION]:会话 <br/>
     */
    protected abstract ActionType getActionType();
}
