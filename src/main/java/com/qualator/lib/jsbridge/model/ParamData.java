package com.qualator.lib.jsbridge.model;

import org.json.JSONObject;

/** The parts of a kdbridge:// URL. */
public class ParamData {
    public String module;
    public String identifier;
    public JSONObject param;
    public BridgeParam bridgeParam;
}
