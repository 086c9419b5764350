/*
 * Groups app settings as public fields, most of them ActiveItem entries that pair a url and a name
 * with an int active value, plus nested holder types for order, push, report, image and tab
 * options. getKeys reflects over the top-level fields to list their names; nothing else here reads
 * or writes the fields.
 */
package com.elvevik.fenvolin.model;

import com.qualator.hack.Hack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppConfig {

    public ActiveItem coupon;
    public CartActiveItem gouwuche;
    public ActiveItem shangjiaruzhu;
    public ActiveItem reportItem;
    public ActiveItem reportShop;
    public ActiveItem shouhuodizhi;
    public ActiveItem order_taobao;
    public ActiveItem shoujichongzhi;
    public WhiteProtocol white_p;
    public ActiveItem yaoqinghaoyou;
    public ActiveItem meiriqiandao;
    public ActiveItem join_us;
    public OrderQualaTor order_qualator;
    public List<ActiveItem> back_conf_entrance;
    public Map<String,String> viewMode;
    public PushStatic pushStatic;
    public ReportProduct liulantongji;
    /** Whether pay runs through the payment SDK (otherwise the pay url opens as a page). */
    public boolean KDPaySDKAndroid;
    /** Which of the theme and good-stuff (haowu) tabs show (1 shows). */
    public ShowThemeAndHaowu kShowThemeAndHaowu;

    /**
     * Builds a fresh list on each call from getDeclaredFields, so it holds every field declared
     * directly on AppConfig, static or not, but none from the nested types; the Java API fixes no
     * order for them.
     */
    public static List<String> getKeys(){
        List<String> list = new ArrayList<String>();
        for(Field field : AppConfig.class.getDeclaredFields()){
            list.add(field.getName());
        }
        return list;
    }

    public static class ActiveItem {
        public String url;
        public String name;
        public int active;
    }

    /**
     * Keeps url, name and active from ActiveItem and adds refresh and numapi.
     */
    public static class CartActiveItem extends ActiveItem{
        public int refresh;
        public String numapi;
    }

    public static class ShowThemeAndHaowu {
        public int theme;
        public int haowu;
    }

    public static class OrderQualaTor {
        public ActiveItem order_waitpay;
        public ActiveItem order_waitdeliver;
        public ActiveItem order_waitindent;
        public ActiveItem order_all;
    }

    /**
     * Not static, so an instance needs an enclosing AppConfig, unlike the static holders;
     * ReportProduct and WhiteProtocol are built the same way.
     */
    public class PushStatic {
        public int interval;
    }

    public class ReportProduct {
        public int liulanshijian;
        public int liulanshuliang;
    }

    public class WhiteProtocol {
        public String list;
    }

    /**
     * No AppConfig field has this type; its Android child carries the webp and client flags.
     */
    public static class ImageConfig {
        public Android android;

        static {
            // 仅引用 Hack 类，条件恒为假
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public static class Android {
            public int webp; // 是否使用webp
            public int client; // 是否使用客户端转换图片服务

            static {
                // 仅引用 Hack 类，条件恒为假
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }
    }

    public static class ShowThemeOrHaowu{
        public int theme;//修改主题信息提示是否显示
        public int haowu;//修改好物信息提示是否显示

        static {
            // 仅引用 Hack 类，条件恒为假
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
