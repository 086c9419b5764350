/*
 * Models nested tag data. The response wraps a Theme, whose resourceArr lists Haowu entries. Each
 * Haowu carries an attrs HaowuInfo with its tags, its themes and its tag group (GrouoInfo). All
 * nested classes are plain holders; the only methods are getters and setters that hand references
 * through without copying.
 */
package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;
import java.util.ArrayList;


public class GetThemeTagDataResponse {

    /**
     * Unlike the other fields here, theme is private and is reached only through getTheme and
     * setTheme.
     */
    private Theme theme;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    /**
     * Reached through HaowuInfo.datas.
     */
    public static class GrouoInfo {

        public String pic;
        /**
         *标签组id
         */
        public int tagGroupId;
        /**
         *标签组标题
         */
        public String tagGroupTitle;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }

    public static class Haowu {

        /**
         * 编号
         */
        public int id;

        /**
         * 位置
         */
        public int position;

        /**
         * themeId is an int here, but a String in ThemeInfo.
         */
        public int themeId;

        /**
         * Null when absent, so code reaching tags, themes or datas must check it first.
         */
        public HaowuInfo attrs;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }

    public static class HaowuInfo {

        public ArrayList<TagInfo> tags;
        /**
         * Inside this file ThemeInfo resolves to the nested class below, which has only themeId
         * and themeTitle. It is not the package-level ThemeInfo used by the other responses.
         */
        public ArrayList<ThemeInfo> themes;
        /**
         * 标签组信息
         */
        public GrouoInfo datas;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }

    public static class TagInfo {

        public int tagId;
        public String tagTitle;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }

    public static class Theme {

        /**
         * Boxed Long, so it is null when unset. Unboxing it to long then throws
         * NullPointerException.
         */
        public Long serverTime;

        public ArrayList<Haowu> resourceArr;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        /**
         * Returns the same list object as resourceArr, so changes to the returned list show in the
         * Theme.
         */
        public ArrayList<Haowu> getHaowuArrayList() {
            return resourceArr;
        }

        /**
         * Replaces resourceArr with the given list itself, not a copy.
         */
        public void setHaowuArrayList(ArrayList<Haowu> resourceArr) {
            this.resourceArr = resourceArr;
        }
    }

    public static class ThemeInfo {

        /**
         * themeId is a String here, unlike the int in Haowu.
         */
        public String themeId;
        public String themeTitle;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }
}
