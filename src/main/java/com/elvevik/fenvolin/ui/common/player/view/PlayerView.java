package com.elvevik.fenvolin.ui.common.player.view;

public class PlayerView {
}
