/*
 * Implements a push channel on the MiPush SDK. initialize decides whether this device should use
 * the channel and records that decision with PushDispatcher. Only then does it register with the
 * SDK, using credentials looked up by the host package name, and route SDK log output into the
 * module logger. The tag methods map onto topic subscribe and unsubscribe calls, and getTags
 * returns the subscribed topics minus a per-package default topic held by XiaomiPushReceiver. Tag
 * changes and unregister each re-check eligibility through isMiPushEnabled, which combines the
 * dispatcher's registered channels with a MIUI ROM probe.
 */
package com.fenvolin.lib.mipush;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.push.PushChannel;
import com.fenvolin.lib.push.PushConstants;
import com.fenvolin.lib.push.PushDispatcher;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class MiPushChannel implements PushChannel {

    /**
     * Both maps are keyed by application package name and read with context.getPackageName(), so a
     * package absent here passes null id and key to registerPush.
     */
    private static final Map<String,String> appIds = new HashMap<String,String>();
    private static final Map<String,String> appKeys = new HashMap<String,String>();
    static{
    	appIds.put("com.fenvolin.haidai", "YOUR_MIPUSH_APP_ID");
    	appKeys.put("com.fenvolin.haidai", "YOUR_MIPUSH_APP_KEY");
    	appIds.put("com.braravik.brand5", "YOUR_MIPUSH_APP_ID");
    	appKeys.put("com.braravik.brand5", "YOUR_MIPUSH_APP_KEY");
        appIds.put("com.elvevik.gou", "YOUR_MIPUSH_APP_ID");
        appKeys.put("com.elvevik.gou", "YOUR_MIPUSH_APP_KEY");
        appIds.put("com.elvevik.fenvolin", "YOUR_MIPUSH_APP_ID");
        appKeys.put("com.elvevik.fenvolin", "YOUR_MIPUSH_APP_KEY");
        appIds.put("com.fenvolin.qualator.buyer", "YOUR_MIPUSH_APP_ID");
        appKeys.put("com.fenvolin.qualator.buyer", "YOUR_MIPUSH_APP_KEY");
        appIds.put("com.fenvolin.weishop", "YOUR_MIPUSH_APP_ID");
        appKeys.put("com.fenvolin.weishop", "YOUR_MIPUSH_APP_KEY");
        //test appid
        appIds.put("com.fenvolin.hdpushtest", "YOUR_MIPUSH_APP_ID");
        appKeys.put("com.fenvolin.hdpushtest", "YOUR_MIPUSH_APP_KEY");
    }

    private Logger2 logger = LoggerFactory.getLogger("mipush");

    @Override
    public void initialize(Context context) {
        boolean shouldUseMIPush = isMiPushEnabled(context);
        // The decision is stored before the early return, so the dispatcher learns the outcome
        // even when the channel is switched off.
        PushDispatcher.setChannelEnabled(context, PushConstants.PushType.XIAOMI,
                shouldUseMIPush);
        if (!shouldUseMIPush) {
            logger.debug("The phone has not xiaomi rom can not open xiaomi channel");
            return;
        }
        logger.debug("should use xiaomi push channel");
        MiPushClient.registerPush(context, appIds.get(context.getPackageName()),
                appKeys.get(context.getPackageName()));
        
        // Adapter for SDK log output: messages carrying a throwable go to error level, plain
        // messages go to debug, and tags are dropped.
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) {

            }

            @Override
            public void log(String content, Throwable t) {
                logger.errorWithThrowable(content, t);
            }

            @Override
            public void log(String content) {
                logger.debug(content);
            }
        };

        Logger.setLogger(context, newLogger);
    }

    @Override
    public void setTags(Context context, List<String> tags) {
        // A null or empty list returns before the eligibility check, so no SDK call is made;
        // otherwise each tag becomes its own subscription with a null category.
        if (tags == null || tags.size() == 0) {
            return;
        }
        if (!isMiPushEnabled(context)) {
            return;
        }
        for (int i = 0; i < tags.size(); ++i) {
            MiPushClient.subscribe(context, tags.get(i), null);
        }
    }

    @Override
    public void deleteTags(Context context, List<String> tags) {
        // Mirrors setTags, unsubscribing each topic individually.
        if (tags == null || tags.size() == 0) {
            return;
        }
        if (!isMiPushEnabled(context)) {
            return;
        }
        for (int i = 0; i < tags.size(); ++i) {
            MiPushClient.unsubscribe(context, tags.get(i), null);
        }
    }

    @Override
    public List<String> getTags(Context context) {
        // The SDK's topic list is edited in place to drop this package's default topic, so callers
        // see only their own tags; a null list is returned unchanged.
        List<String> registerTags = MiPushClient.getAllTopic(context);
        String defaultTag =XiaomiPushReceiver.mAppTopics.get(context.getPackageName());
        if(registerTags != null && registerTags.size() > 0 && !TextUtils.isEmpty(defaultTag))
        {
            registerTags.remove(defaultTag);
        }
        return registerTags;
    }

    @Override
    public void unregister(Context context) {
        if (isMiPushEnabled(context))
            MiPushClient.unregisterPush(context);
    }

    @Override
    public PushConstants.PushType getPushType() {
        return PushConstants.PushType.XIAOMI;
    }
    
    private boolean isMiPushEnabled(Context ctx) {
        List<PushConstants.PushType> registeredChannels = PushDispatcher.getRegisteredChannels(ctx);
        // Any single registered channel counts here; with zero, two or more entries, or a null
        // list, the result depends on the MIUI ROM check and the SDK's shouldUseMIUIPush.
        boolean xiaomiEnabled = registeredChannels != null && registeredChannels.size() == 1;
        return xiaomiEnabled || (isMiuiRom() && MiPushClient.shouldUseMIUIPush(ctx));
    }
    
    private boolean isMiuiRom(){
      // Starts as true, so a build.prop that is missing or fails to load still reports MIUI. Only
      // a file that loads and lacks a non-empty ro.miui.ui.version.name yields false.
      boolean isMiui = true;
      FileInputStream in = null;
      try{
        Properties prop = new Properties(); 
        in = new FileInputStream(new File(Environment  
                 .getRootDirectory(), "build.prop"));
        prop.load(in); 
        String miuiVer = prop.getProperty("ro.miui.ui.version.name","");
        isMiui = !TextUtils.isEmpty(miuiVer);

      }catch(Exception e){
      }finally{
        // The stream is closed in every path, and close failures are ignored.
        if (in != null) {
          try {
            in.close();
          } catch (Exception ignored) {
          }
        }
      }
      return isMiui;
    }

}
