package com.elvevik.fenvolin.ui.common.player;

public class PlayerControl {
}
