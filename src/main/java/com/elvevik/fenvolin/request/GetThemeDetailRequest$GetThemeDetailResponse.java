package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.ThemeInfo;

import java.util.List;

/**
 * One theme page: the main theme with its items, its template type, the recommended themes (null
 * when absent) and the requested page.
 */
public class GetThemeDetailRequest$GetThemeDetailResponse {
    public ThemeInfo theme;

    public int template;

    public List<ThemeInfo> recommendThemes;

    public int page;
}
