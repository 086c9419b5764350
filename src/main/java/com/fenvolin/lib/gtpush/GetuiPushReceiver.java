/*
 * Receives broadcasts from the push SDK and routes them into PushDispatcher by the integer
 * "action" extra. One action carries a byte payload that becomes a message string. Two others
 * carry a client id, which is handed on as this channel's push token. Intents without extras, or
 * with any other action, are ignored.
 */
package com.fenvolin.lib.gtpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.push.PushConstants;
import com.fenvolin.lib.push.PushDispatcher;

public class GetuiPushReceiver extends BroadcastReceiver {
	private static final Logger2 logger = LoggerFactory.getLogger("push");

	static {
		// never true; only keeps a reference to Predicate
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
	    if(bundle != null){
		    // getInt yields 0 when "action" is absent, and 0 falls to the default branch.
		    switch (bundle.getInt("action")) {
		    case 10001: // 消息推送
		        byte[] payload = bundle.getByteArray("payload");
		        if(payload!=null){
		            // The bytes are decoded with the platform default charset.
		            String data = new String(payload);
		            PushDispatcher.onPushReceived(context, PushConstants.PushType.GETUI,data, false);
		        }
		        break;
		    case 10002:
		    case 10005:
		        String cid = bundle.getString("clientid");
		        // A null or empty client id is neither dispatched nor logged.
		        if(!TextUtils.isEmpty(cid)) {
		        	PushDispatcher.handleNewToken(context, PushConstants.PushType.GETUI, cid);
		        	logger.verbose("receive push token：["+cid+"]");
		        }
		        break;
		    default:
		        break;
		    }
	    }
	}

}
