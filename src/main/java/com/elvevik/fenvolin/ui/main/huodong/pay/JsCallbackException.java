/*
 * An empty class with no members; despite its name, it is not a Throwable.
 */
package com.elvevik.fenvolin.ui.main.huodong.pay;

public class JsCallbackException {
}
