/*
 * Turns a feedback item's createTime (epoch milliseconds) into a display string stored in
 * item.formatTime. An item from the current day gets "今天 HH:mm", one from the previous calendar
 * day gets "昨天 HH:mm", and any other time gets "yyyy-MM-dd HH:mm". fillFormatTimes runs
 * fillFormatTime on each list element, which compares year and day-of-year against the current
 * clock.
 */
package com.jalnelix.android.feedback.time;

import com.jalnelix.android.feedback.vap.model.FeedbackItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 问题反馈时间格式化工具
 */
public class FeedbackTimeFormatter {
	/**
	 * Recomputed on each call to fillFormatTime; 0 means not yet computed.
	 */
	private static int todayDayOfYear = 0;
	/**
	 * Written together with todayDayOfYear at the start of every fillFormatTime call, then read
	 * later in that same call.
	 */
	private static int todayYear = 0;

	public static String formatDateTime(long timeStamp) {
		String result = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// The long is boxed and DateFormat.format(Object) treats a Number as milliseconds; it
			// uses the default locale and time zone, and on any exception the method returns null.
			result = sdf.format(timeStamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String formatTime(long timeStamp) {
		String result = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			result = sdf.format(timeStamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	public static void fillFormatTimes(List<FeedbackItem> items) {
		if (items==null || items.size()==0) {
			return;
		}

		for (FeedbackItem item : items) {
			fillFormatTime(item);
		}
	}

	public static void fillFormatTime(FeedbackItem item) {
		// Null items and non-positive timestamps are skipped, leaving formatTime unchanged.
		if (item==null || item.createTime<= 0) {
			return;
		}

		//获取今天的日期
		Date today = new Date();
		Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(today);
        todayDayOfYear = todayCalendar.get(Calendar.DAY_OF_YEAR);
		todayYear = todayCalendar.get(Calendar.YEAR);

		Date time  = new Date(item.createTime);
		Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
		int year = calendar.get(Calendar.YEAR);

		if (todayYear == year) {  //是同一年
			if (todayDayOfYear == dayOfYear){  // 是同一天
				item.formatTime = String.format("%s %s", "今天", formatTime(item.createTime));
			}else if(dayOfYear-todayDayOfYear == -1){
				item.formatTime = String.format("%s %s", "昨天", formatTime(item.createTime));
			} else {
				item.formatTime = formatDateTime(item.createTime);
			}
		}else if (year == todayYear - 1 && todayDayOfYear == 1 && dayOfYear == calendar.getActualMaximum(Calendar.DAY_OF_YEAR)){
			item.formatTime = String.format("%s %s", "昨天", formatTime(item.createTime));
		}else{
			item.formatTime = formatDateTime(item.createTime);
		}
	}
}
