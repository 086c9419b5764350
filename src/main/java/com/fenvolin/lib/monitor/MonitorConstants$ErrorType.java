package com.fenvolin.lib.monitor;

import com.qualator.hack.Hack;

public enum MonitorConstants$ErrorType {
/** http请求出错 */
ERROR_HTTP("http_error"),
/** 代理webview出错 */
ERROR_PROXY("proxy_error"),
/** App出错 */
ERROR_APP("app_error"),
/** 图片出错 */
ERROR_IMAGE("image_error");
  /**
   * toString returns this string, so concatenation yields e.g. "http_error", not the constant
   * name.
   */
  private String errorMessage = null;

  static {
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
  }

  MonitorConstants$ErrorType(String errMessage) {
	  this.errorMessage = errMessage;
}

@Override
public String toString() {
    return errorMessage;
}
}
