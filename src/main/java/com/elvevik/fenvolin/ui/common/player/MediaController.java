package com.elvevik.fenvolin.ui.common.player;

public interface MediaController {
}
