/*
 * A static entry point that holds one IHunterFactory for the process and hands out IHunter
 * instances from it. init must be called once before any getHunter call. Calling getHunter before
 * init throws a RuntimeException, and a second init throws one too.
 */
package com.qualator.lib.imagehunter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.android.internal.util.Predicate;
import com.qualator.lib.imagehunter.interfaces.IHunter;
import com.qualator.lib.imagehunter.interfaces.IHunterFactory;

/**
 * 图片加载工具类门面入口
 */

public class ImageHunter {
    /**
     * volatile, so a factory set by init on one thread is visible to isInitialized and getHunter
     * on other threads.
     */
    private  static volatile IHunterFactory factory;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * 初始化工具类 , 实际使用项目中最好先自定义Application，在Application中调用此函数实现初始化
     * @param factory 生成Hunter的工厂类，具体生成什么样的Hunter由使用者拟定。
     */
    public static void init(IHunterFactory factory) {
        // A null factory is rejected outright and leaves the class uninitialized.
        if(factory == null){
            throw  new IllegalArgumentException("factory can not null");
        }
        // Only the first non-null factory is kept; it cannot be replaced later.
        if(ImageHunter.factory == null){
            ImageHunter.factory = factory;
        }else{
            throw  new RuntimeException("ImageHunter has been initialized，can not be called repeatedly");
        }
    }

    public static boolean isInitialized(){
        if(factory == null){
            return  false;
        }
        return true;
    }

    private ImageHunter(){

    }

    public static IHunter getHunter(Context context){
        if(factory == null){
            throw new RuntimeException("ImageHunter Uninitialized, please call init() to initialize");
        }
        // Whether each call returns a new hunter depends on the factory; GlideHunterFactory
        // creates a new one every time.
        return factory.with(context);
    }

    public static IHunter getHunter(FragmentActivity activity){
        if(factory == null){
            throw new RuntimeException("ImageHunter Uninitialized, please call init() to initialize");
        }
        return factory.with(activity);
    }

}
