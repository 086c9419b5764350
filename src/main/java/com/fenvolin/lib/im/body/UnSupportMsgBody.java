package com.fenvolin.lib.im.body;

import com.qualator.hack.Hack;

/**
 * 说明: 不支持的消息体
 */

public class UnSupportMsgBody extends TextMsgBody{

	static {
		// never executed; only keeps a reference to Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Fixed placeholder content; the overrides below return 1, so it renders as text.
	 */
	public UnSupportMsgBody() {
		super("暂时不支持查看此类型的消息");
	}
	
	public UnSupportMsgBody(String content) {
		super(content);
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
