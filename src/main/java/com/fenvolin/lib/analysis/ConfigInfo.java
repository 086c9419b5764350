package com.fenvolin.lib.analysis;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器下发的配置以及本地默认配置的实体对象类
 */
public class ConfigInfo {
    //总开关，1代表打开
    public int sdkSwitch = 1;
    //崩溃上报开关，1代表打开
    public int crashSwitch = 0;
    /**
     * Defaults match createDefaultConfig, which also adds two module entries to this otherwise
     * empty map.
     */
    public int reserved = 0;
    //上报方案
    public int reportMode = 0;
    //上报间隔：默认是4
    public int interval = 4;
    //模块配置项的实体对象集合（map类型key: 模块的key; value: EventConfig 实体对象）
    public Map<String, EventConfig> moduleConfigs = new HashMap<>();
}
