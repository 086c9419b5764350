/*
 * Connects the app's PushChannel interface to the Getui PushManager singleton. initialize starts
 * the SDK with the application context. setTags turns the string list into one Tag array and sends
 * it in a single call. unregister stops the Getui service. getTags builds a new empty list each
 * time without calling the SDK.
 */
package com.fenvolin.lib.gtpush;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.fenvolin.lib.push.PushChannel;
import com.fenvolin.lib.push.PushConstants;

import java.util.ArrayList;
import java.util.List;

public class GetuiPushAdapter implements PushChannel{

	static {
		// never true; only keeps a reference to Predicate
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	public void initialize(Context context) {
        // Uses the application context so the long-lived PushManager singleton is not tied to the
        // caller's Activity or Service lifetime.
        PushManager.getInstance().initialize(context.getApplicationContext());
	}
    @Override
    public void setTags(Context context,List<String> tags) {
        // A null or empty list returns before any SDK call.
        if(tags == null || tags.size() == 0){
        	return;
        }
        // The array keeps the list order; for ["a","b"], index 0 holds a Tag named "a" and index 1
        // one named "b".
        Tag[] gtTags = new Tag[tags.size()];
        for(int i=0;i<tags.size();i++){
        	Tag gtTag = new Tag();
        	gtTag.setName(tags.get(i));
        	gtTags[i] = gtTag;
        }
        // The third argument is the current epoch time in milliseconds written as a decimal
        // string.
        PushManager.getInstance().setTag(context, gtTags, System.currentTimeMillis()+"");
    }
    @Override
    public void deleteTags(Context context,List<String> tags) {
    }
    @Override
    public List<String> getTags(Context context) {
    	return new ArrayList<String>();
    }
	@Override
	public void unregister(Context context) {
		PushManager.getInstance().stopService(context);
	}
	@Override
	public PushConstants.PushType getPushType() {
		return PushConstants.PushType.GETUI;
	}
}
