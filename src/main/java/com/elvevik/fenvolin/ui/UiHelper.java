/*
 * Plain helper object that UiModule supplies as one instance per UiComponent.
 */
package com.elvevik.fenvolin.ui;

public class UiHelper {
    public void reset() {
    }
}
