/*
 * Per-module settings, stored in ConfigInfo.moduleConfigs under their key.
 */
package com.fenvolin.lib.analysis;

/**
 * 服务器下发的配置的实体类中的一个对象实体
 */
public class EventConfig {
    public String key;
    public boolean enabled = true;
    public int sampleRate = 100;
    public int policy = 1;
}
