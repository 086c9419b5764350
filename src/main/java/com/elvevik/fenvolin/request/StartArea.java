/*
 * Holder for a start-area string whose value can be locked. Instances come only from the static
 * create factories. The readonly flag chosen at creation decides whether setValue can change the
 * value later. Reads and writes synchronize on the instance.
 */
package com.elvevik.fenvolin.request;

import com.android.internal.util.Predicate;

/**
 * 启动区域，只读时值不可修改
 */
public class StartArea {
     private boolean readonly = false;
     private String value;

     static {
          if (Boolean.FALSE) {
               System.out.println(Predicate.class);
          }
     }

     private StartArea(String value, boolean readonly){
          this.value = value;
          this.readonly = readonly;
     }
     
     public synchronized String getValue(){
          return value;
     }
     
     /**
      * Package-private. On a readonly instance the call is silently ignored and the old value
      * stays.
      */
     synchronized void setValue(String value){
          if(!readonly){
               this.value = value;
          }
     }

     /**
      *
      * @param startAreaValue 启动区域值
      */
     public static StartArea create(String startAreaValue){
          return create(startAreaValue, false);
     }

     /**
      *
      * @param startAreaValue 启动区域值
      * @param readonly 是否只读的
      */
     public static StartArea create(String startAreaValue, boolean readonly){
          return new StartArea(startAreaValue, readonly);
     }

     /**
      *
      * @param startArea 要拷贝的启动区域对象，如果为null，则拷贝值为空串
      */
     public static StartArea create(StartArea startArea){
          return create(startArea, false);
     }

     /**
      *
      * @param startArea 要拷贝的启动区域对象，如果为null，则拷贝值为空串
      * @param readonly 是否只读的
      */
     public static StartArea create(StartArea startArea, boolean readonly){
          // A copy takes only the value, never the source's readonly flag. So create(area) on a
          // readonly "PUSH" gives a writable "PUSH", and a null source gives an empty string.
          return new StartArea(startArea!=null?startArea.value : "", readonly);
     }
}
