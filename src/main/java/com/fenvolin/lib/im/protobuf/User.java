/*
 * Declares the final class User, with only a static initializer block.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

public final class User {
  static {
  	if(Boolean.FALSE){
  		System.out.println(Hack.class);
  	}
  }
}
