/*
 * Declares no methods; implementing it adds only the type itself.
 */
package com.elvevik.fenvolin.ui.common.player.activity;

public interface ResultListener {
}
