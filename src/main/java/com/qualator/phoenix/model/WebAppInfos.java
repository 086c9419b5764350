package com.qualator.phoenix.model;

import java.io.Serializable;
import java.util.List;

/**
 * The "hybridInfo" config: web apps to keep (online) and to drop (offline).
 */
public class WebAppInfos implements Serializable {
    public List<WebAppItem> online;
    public List<WebAppItem> offline;
}
