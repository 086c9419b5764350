/*
 * Stores push tags in PushPreferences in two forms. For each channel there is a list of tags that
 * failed to set, kept as a JSON array under a key built from the channel name. There is also one
 * global last-known tag list, kept as a semicolon-joined string. getMergedTags combines the global
 * list with a channel's own tags, with the saved tags first.
 */
package com.fenvolin.lib.push;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.push.PushConstants.PushType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class PushTagStore {

	private static final Logger2 logger = LoggerFactory.getLogger("kdpush");

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	/**
	 * 保存设置失败的标签
	 */
	static void saveFailTag(Context context, PushType pushType, String tag) {
		// An empty tag is ignored. The array acts as an insertion-ordered set of failed tags for
		// the channel.
		if (TextUtils.isEmpty(tag)) {
			return;
		}
		
		try {
			String tagJsonArrayStr = PushPreferences.getString(context, "key_fail_tag_" + pushType.getPushName());
			JSONArray tagJsonArray = null;
			if (TextUtils.isEmpty(tagJsonArrayStr)) {
				tagJsonArray = new JSONArray();
			}else {
				tagJsonArray = new JSONArray(tagJsonArrayStr);
			}
			
			for (int i=0; i<tagJsonArray.length(); i++) {
				// A tag that is already present returns here, so both the write and the failure
				// log below are skipped.
				if (tagJsonArray.get(i).equals(tag)) {
					return;
				}
			}
			tagJsonArray.put(tag);
			
			PushPreferences.putString(context, "key_fail_tag_" + pushType.getPushName(), tagJsonArray.toString());
		}catch (Exception e) {
			logger.errorWithThrowable("save tag error", e);
		}
		logger.error("set tag fail，pushtype[" + pushType.getPushName() + "]-[" + tag + "]");
	}

	/**
	 * 获取失败的标签
	 */
	static List<String> getFailTags(Context context, PushType pushType) {
		List<String> tagList = new ArrayList<String>();
		try {
			String tagJsonArrayStr = PushPreferences.getString(context, "key_fail_tag_" + pushType.getPushName());
			JSONArray tagJsonArray = null;
			if (TextUtils.isEmpty(tagJsonArrayStr)) {
				tagJsonArray = new JSONArray();
			}else {
				tagJsonArray = new JSONArray(tagJsonArrayStr);
			}
			for (int i=0; i<tagJsonArray.length(); i++) {
				tagList.add(tagJsonArray.getString(i));
			}
			
		}catch (Exception e) {
			logger.errorWithThrowable("get tag error", e);
		}
		return tagList;
	}

	/**
	 * 删除设置失败的标签
	 */
	static void removeFailTagItem(Context context, PushType pushType, String tag) {
		// Rebuilds the array without any entry equal to the tag and writes it back even when
		// nothing matched. An empty stored value becomes "[]".
		if (TextUtils.isEmpty(tag)) {
			return;
		}

		try {
			String tagJsonArrayStr = PushPreferences.getString(context, "key_fail_tag_" + pushType.getPushName());
			JSONArray tagJsonArray = null;
			if (TextUtils.isEmpty(tagJsonArrayStr)) {
				tagJsonArray = new JSONArray();
			}else {
				tagJsonArray = new JSONArray(tagJsonArrayStr);
			}
			
			JSONArray newJsonArray = new JSONArray();
			for (int i=0; i<tagJsonArray.length(); i++) {
				String tagStr = tagJsonArray.getString(i);
				if (!tag.equals(tagStr)) {
					newJsonArray.put(tagStr);
				}
			}
			PushPreferences.putString(context, "key_fail_tag_" + pushType.getPushName(), newJsonArray.toString());
		}catch (Exception e) {
			logger.errorWithThrowable("get tag error", e);
		} 
	}
	
	/**
	 * 保存最新的标签列表
	 */
	static void saveLastTags(Context context, List<String> tagList) {		
		// Tags are joined with ";", so ["a","b"] is stored as "a;b". An empty list writes nothing
		// and keeps the previous value, so this method cannot clear the list.
		StringBuffer sbf = new StringBuffer();
		for (int i=0; i<tagList.size(); i++) {
			sbf.append(tagList.get(i) + ";");
		}
		if (sbf.length() > 0) {
			String tags = sbf.toString();
			PushPreferences.putString(context, "key_last_tags", tags.substring(0, tags.length()-1));
		}
	}
	
	/**
	 * Starts from a fresh copy of the saved tags and appends any channel tags not already present.
	 * For example, saved [a,b] and channel [b,c] give [a,b,c].
	 */
	static List<String> getMergedTags(Context context, PushChannel pushChannel) {
		List<String> tagList = getLastTags(context);
		if (pushChannel == null) {
			return tagList;
		}
		
		List<String> pushTags = pushChannel.getTags(context);
		if (pushTags != null && pushTags.size() > 0) {
			for (int i=0; i < pushTags.size(); i++) {
				if (!tagList.contains(pushTags.get(i))) {
					tagList.add(pushTags.get(i));
				}
			}
		}
		
		return tagList;
	}
	
	/**
	 * 获取上次保存的标签列表
	 */
	static List<String> getLastTags(Context context) {
		List<String> tagList = new ArrayList<String>();
		String tags = PushPreferences.getString(context, "key_last_tags");
		if (TextUtils.isEmpty(tags)) {
			return tagList;
		}
		// split drops trailing empty strings but keeps inner ones, so "a;;b" gives a, "" and b.
		String[] tagArray = tags.split(";");
		for (int i = 0; i < tagArray.length; i++) {
			tagList.add(tagArray[i]);
		}

		return tagList;
	}
}
