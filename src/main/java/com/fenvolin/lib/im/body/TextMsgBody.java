/*
 * Plain text message body whose constructors pass the content and the optional detail and extra
 * maps straight to AbsMsgBody. Media type and show type are both 1, where ImageMsgBody uses 2.
 */
package com.fenvolin.lib.im.body;

import com.qualator.hack.Hack;

import java.util.Map;

public class TextMsgBody extends AbsMsgBody{

	static {
		// never executed; only keeps a reference to Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public TextMsgBody() {
	}

	public TextMsgBody(String content) {
		super(content);
	}

	public TextMsgBody(String content, Map<String, Object> detail) {
		super(content, detail);
	}

	public TextMsgBody(String content, Map<String, Object> detail, Map<String, Object> extra) {
		super(content, detail, extra);
	}

	@Override
	public int getMediaType() {
		return 1;
	}

	@Override
	public int getShowType() {
		return 1;
	}

}
