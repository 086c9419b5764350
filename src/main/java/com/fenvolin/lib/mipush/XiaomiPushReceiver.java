/*
 * Receives the Xiaomi SDK's asynchronous callbacks and hands them to PushDispatcher. A successful
 * register command delivers the token and subscribes the app to its default topic from mAppTopics,
 * which MiPushChannel.getTags later hides. Failed topic commands are reported so the dispatcher
 * can keep its tag state in line. Received messages are forwarded as raw content together with the
 * notified flag.
 */
package com.fenvolin.lib.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.push.PushConstants;
import com.fenvolin.lib.push.PushDispatcher;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiaomiPushReceiver extends PushMessageReceiver {

	//xiaomi tag
    public static final Map<String,String> mAppTopics = new HashMap<String, String>();
    static {
        mAppTopics.put("com.fenvolin.haidai", "daigou.push");
        mAppTopics.put("com.braravik.brand5", "banjia.push");
        mAppTopics.put("com.elvevik.gou", "meiligou.push");
        mAppTopics.put("com.elvevik.fenvolin", "fenvolin.push");
        mAppTopics.put("com.fenvolin.qualator.buyer", "fenvolin.push");
        mAppTopics.put("com.fenvolin.weishop", "wd.push");
    }

	private Logger2 logger = LoggerFactory.getLogger("mipush");

	@Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Commands without arguments are ignored; the first argument is the token for register and
        // the topic name for the topic commands.
        if(arguments != null && arguments.size() > 0) {
			String cmdArg = arguments.get(0);
	        if ("register".equals(command)) {
				if(!TextUtils.isEmpty(cmdArg)){
					PushDispatcher.handleNewToken(context, PushConstants.PushType.XIAOMI, cmdArg);
					
					//add xiaomi tag
					MiPushClient.subscribe(context, mAppTopics.get(context.getPackageName()), null);
					
				}
				logger.debug("receive new token："+cmdArg);
	        } else if("subscribe-topic".equals(command)){
				// A result code of 0 means success; on failure the tag is removed from the
				// dispatcher's set, since the subscription did not take effect.
				if (message.getResultCode() == 0L) {
					logger.debug("mi-set tag success：["+cmdArg+"]");
		        } else {
	        		PushDispatcher.removeFailTag(context, PushConstants.PushType.XIAOMI, cmdArg);
		        	logger.debug("mi-set tag fail：["+cmdArg+"]");
		        }
	        } else if("unsubscibe-topic".equals(command)){
				if (message.getResultCode() == 0L) {
					logger.debug("mi-delete tag success：["+cmdArg+"]");
		        } else {
		        	// A failed unsubscribe puts the tag back, since the topic is still subscribed.
		        	PushDispatcher.addFailTag(context, PushConstants.PushType.XIAOMI, cmdArg);
		        	logger.debug("mi-delete tag fail：["+cmdArg+"]");
		        }
	        }
        }
	}

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
    	PushDispatcher.onPushReceived(context, PushConstants.PushType.XIAOMI, message.getContent(), message.isNotified());
    }

}
