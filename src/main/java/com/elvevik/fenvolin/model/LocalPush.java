/*
 * Serializable locally scheduled notification. format writes it to a JSONObject, and parse reads
 * one back using the same keys. dump and toString give a one-line text form.
 */
package com.elvevik.fenvolin.model;

import java.io.Serializable;

import org.json.JSONObject;

public class LocalPush implements Serializable {
    public String id;
    public String title;
    public String content;
    public String url;
    public long   fire;
    public long   expire;
    public boolean vibrate;
    public boolean sound;
    public int scene;

    /**
     * Lists every field except url, e.g.
     * id:a,title:t,content:c,scene:1,fire:5,expire:9,sound:true,vibrate:false.
     */
    public String dump(){
        StringBuilder sb = new StringBuilder();
        sb.append("id:").append(id)
                .append(",title:").append(title)
                .append(",content:").append(content)
                .append(",scene:").append(scene)
                .append(",fire:").append(fire)
                .append(",expire:").append(expire)
                .append(",sound:").append(sound)
                .append(",vibrate:").append(vibrate);
        return sb.toString();

    }

    public String toString(){
        return dump();
    }

    /**
     * Keys match the ones parse reads. org.json drops a key whose value is null, so a null title
     * is not written and comes back from parse as an empty string. Any exception is printed, and
     * the partly filled object is still returned.
     */
    public static JSONObject format(LocalPush push) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", push.id);
            jo.put("scene", push.scene);
            jo.put("fire", push.fire);
            jo.put("expire", push.expire);
            jo.put("title", push.title);
            jo.put("content",push.content);
            jo.put("url"    ,push.url);
            jo.put("sound"  , push.sound);
            jo.put("vibrate", push.vibrate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * Missing keys fall back to the opt defaults: an empty string for text, 0 for numbers and
     * false for flags.
     */
    public static LocalPush parse(JSONObject jo){
        LocalPush push = new LocalPush();
        push.id         = jo.optString("id");
        push.scene      = jo.optInt("scene");
        push.fire       = jo.optLong("fire");
        push.expire     = jo.optLong("expire");
        push.title      = jo.optString("title");
        push.content    = jo.optString("content");
        push.url        = jo.optString("url");
        push.sound      = jo.optBoolean("sound");
        push.vibrate    = jo.optBoolean("vibrate");
        return push;
    }
}
