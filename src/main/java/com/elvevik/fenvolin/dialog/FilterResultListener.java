package com.elvevik.fenvolin.dialog;

import com.elvevik.fenvolin.request.SearchFilter;

/**
 * 筛选对话框结果监听器
 */
public interface FilterResultListener {

    /**
     * 返回筛选结果
     */
    public void onFilterConfirmed(SearchFilter filter);

}
