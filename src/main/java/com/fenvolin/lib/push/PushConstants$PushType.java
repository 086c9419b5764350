package com.fenvolin.lib.push;

import com.qualator.hack.Hack;

public enum PushConstants$PushType {
/** 个推 */
GETUI(1, "GETUI"),
/** 小米 */
XIAOMI(4, "XIAOMI"),
/** 华为 */
HW(8, "HW"),
/** 信鸽 */
XINGE(2, "XINGE");
  /**
   * The values are distinct powers of two and do not follow declaration order, so use getPushType
   * rather than ordinal() wherever the number matters.
   */
  private int mPushType;
  private String mPushChannelName;

  static {
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
  }

  PushConstants$PushType(int type , String name) {
	  mPushType = type;
	  mPushChannelName = name;
}

public int getPushType() {
    return mPushType;
}

public String getPushName() {
    return mPushChannelName;
}

@Override
public String toString() {
    return getPushName();
}
}
