/*
 * Turns a LogBean into one "LEVEL - message" line ending in a newline. For crashed entries it adds
 * the crash time before the newline. If a throwable is present, its stack trace is appended after
 * that line.
 */
package com.fenvolin.log.layout;

import android.annotation.SuppressLint;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.LogBean;
import com.fenvolin.lib.log.ThrowableBean;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 默认的layout，这里确定log输出的格式
 */
public class PlainLayout implements LogLayout {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public String format(LogBean log) {
		StringBuffer sbf = new StringBuffer();
		sbf.append(log.level.getName());
		sbf.append(" - ");
		sbf.append(log.message);
		if (log.isCrashed()) {
			// A new formatter is made on each call, because SimpleDateFormat is not thread-safe.
			// It formats the millisecond timeStamp.
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sbf.append(" crashed time：" + format.format(new Date(log.timeStamp)));
		}
		sbf.append("\n");
		return appendThrowable(sbf.toString(), log.throwableInfo);
	}

	protected String appendThrowable(String log, ThrowableBean throwableBean) {
		if (throwableBean != null && throwableBean.throwable != null) {
			final StringWriter sw = new StringWriter();
			// The writer is seeded with the formatted line, so the stack trace follows the line's
			// newline.
			sw.append(log);
			PrintWriter pw = null;
			try {
				pw = new PrintWriter(sw);
				throwableBean.throwable.printStackTrace(pw);
				pw.flush();
				log = sw.toString();
			} finally {
				pw.close();
			}
		}
		return log;
	}

}
