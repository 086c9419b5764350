package com.elvevik.fenvolin.ui.main.huodong;

public interface HuodongComponent {
}
