/*
 * A static registry of theme overrides grouped by screen component. applyAttr splits a key such as
 * "login_textColor" into the component "login" and the attribute "textColor". addAttr routes the
 * pair to that component's list, and buildAttrMaps wraps each recognised attribute in a
 * single-entry map whose key is the attribute name. attrsByComponent holds the same list objects
 * as the per-component fields, so entries added through addAttr are visible by component key as
 * well.
 */
package com.jalnelix.login.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeAttrs {

    /**
     * Keys match the component names used in addAttr; note that "selectCountry" maps to
     * countryAttrs.
     */
    public static Map<String, List<HashMap<String, Integer>>> attrsByComponent =
            new HashMap<String, List<HashMap<String, Integer>>>();
    public static List<HashMap<String, Integer>> loginAttrs = new ArrayList<HashMap<String, Integer>>();
    public static List<HashMap<String, Integer>> registerAttrs = new ArrayList<HashMap<String, Integer>>();
    public static List<HashMap<String, Integer>> resetAttrs = new ArrayList<HashMap<String, Integer>>();
    public static List<HashMap<String, Integer>> msgAttrs = new ArrayList<HashMap<String, Integer>>();
    public static List<HashMap<String, Integer>> toolbarAttrs = new ArrayList<HashMap<String, Integer>>();
    public static List<HashMap<String, Integer>> serviceAttrs = new ArrayList<HashMap<String, Integer>>();
    public static List<HashMap<String, Integer>> countryAttrs = new ArrayList<HashMap<String, Integer>>();
    public static List<HashMap<String, Integer>> appAttrs = new ArrayList<HashMap<String, Integer>>();
    public static boolean colorsApplied = false;

    public static boolean skinLoaded = false;
    public static boolean themeReady = false;

    static {
        // Registers the list objects themselves rather than copies, which is why later appends to
        // these fields show up through the map.
        attrsByComponent.put("login", loginAttrs);
        attrsByComponent.put("register", registerAttrs);
        attrsByComponent.put("reset", resetAttrs);
        attrsByComponent.put("msg", msgAttrs);
        attrsByComponent.put("toolbar", toolbarAttrs);
        attrsByComponent.put("service", serviceAttrs);
        attrsByComponent.put("selectCountry", countryAttrs);
        attrsByComponent.put("app", appAttrs);
    }

    /**
     * attr must contain '_' before and after the component; without a second part, attrName throws
     * ArrayIndexOutOfBoundsException. Only the first two parts are used, so "login_textColor_x" is
     * read as "login" and "textColor".
     */
    public static void applyAttr(String attr, int value) {
        String component = componentName(attr);
        String attrName = attrName(attr);
        addAttr(component, attrName, value);
    }

    private static String attrName(String attr) {
        return attr.split("_")[1];
    }

    private static String componentName(String attr) {
        return attr.split("_")[0];
    }

    /**
     * An unknown component is ignored without error, and a null component throws because the
     * switch is on a String. Each call appends, so repeating the same attribute adds a second map
     * instead of replacing the first; list order follows call order.
     */
    public static void addAttr(String component, String attr, int res) {
        switch (component) {
            case "login":
                ArrayList<HashMap> loginAttrMapList = buildAttrMaps(attr, res);
                for (HashMap m : loginAttrMapList) {
                    loginAttrs.add(m);
                }
                break;
            case "register":
                ArrayList<HashMap> registerAttrMapList = buildAttrMaps(attr, res);
                for (HashMap m : registerAttrMapList) {
                    registerAttrs.add(m);
                }
                break;
            case "reset":
                ArrayList<HashMap> resetAttrMapList = buildAttrMaps(attr, res);
                for (HashMap m : resetAttrMapList) {
                    resetAttrs.add(m);
                }
                break;
            case "msg":
                ArrayList<HashMap> msgAttrMapList = buildAttrMaps(attr, res);
                for (HashMap m : msgAttrMapList) {
                    msgAttrs.add(m);
                }
                break;
            case "toolbar":
                ArrayList<HashMap> toolbarAttrMapList = buildAttrMaps(attr, res);
                for (HashMap m : toolbarAttrMapList) {
                    toolbarAttrs.add(m);
                }
                break;
            case "service":
                ArrayList<HashMap> serviceAttrMapList = buildAttrMaps(attr, res);
                for (HashMap m : serviceAttrMapList) {
                    serviceAttrs.add(m);
                }
                break;
            case "selectCountry":
                ArrayList<HashMap> countryAttrMapList = buildAttrMaps(attr, res);
                for (HashMap m : countryAttrMapList) {
                    countryAttrs.add(m);
                }
                break;
            case "app":
                ArrayList<HashMap> appAttrMapList = buildAttrMaps(attr, res);
                for (HashMap m : appAttrMapList) {
                    appAttrs.add(m);
                }
                break;
        }
    }

    /**
     * Returns a list with at most one single-entry map, keyed by the attribute name and holding
     * res. Any attribute not among these six yields an empty list, so addAttr then adds nothing.
     */
    public static ArrayList<HashMap> buildAttrMaps(String attr, int res) {
        ArrayList<HashMap> attrMapList = new ArrayList<HashMap>();
        if (attr.equals("textColor")) {
            HashMap<String, Integer> textColorMap = new HashMap<String, Integer>();
            textColorMap.put("textColor", res);
            attrMapList.add(textColorMap);
        } else if (attr.equals("unableTextColor")) {
            // The key stored is "unableTextColor", whatever the variable name suggests.
            HashMap<String, Integer> backgroundColorMap = new HashMap<String, Integer>();
            backgroundColorMap.put("unableTextColor", res);
            attrMapList.add(backgroundColorMap);
        } else if (attr.equals("backgroundColor")) {
            HashMap<String, Integer> backgroundColorMap = new HashMap<String, Integer>();
            backgroundColorMap.put("backgroundColor", res);
            attrMapList.add(backgroundColorMap);
        } else if (attr.equals("background")) {
            HashMap<String, Integer> backgroundMap = new HashMap<String, Integer>();
            backgroundMap.put("background", res);
            attrMapList.add(backgroundMap);
        } else if (attr.equals("logo")) {
            HashMap<String, Integer> logoMap = new HashMap<String, Integer>();
            logoMap.put("logo", res);
            attrMapList.add(logoMap);
        } else if (attr.equals("selectIndexColor")) {
            HashMap<String, Integer> backgroundMap = new HashMap<String, Integer>();
            backgroundMap.put("selectIndexColor", res);
            attrMapList.add(backgroundMap);
        }
        return attrMapList;
    }
}
