package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

/**
 * 主题中的模块
 */
public abstract class ThemeItemInfo implements TemplateItem {
    /**主题中的item id*/
    public String id;
    /**主题中item的index, 仅位置*/
    public int index;
    /**item 数量*/
    public int itemCount;
    /**当前item是否显示序号角标*/
    public boolean showIndex;

    /**
     * 获取主题 ID，实现 TemplateItem 接口
     * @see com.elvevik.fenvolin.template.TemplateItem#getId()
     */
    public final String getId(){
        // Final, so every module type uses id for both TemplateItem ids.
        return id;
    }
    public final String getItemId(){
        return id;
    }
}
