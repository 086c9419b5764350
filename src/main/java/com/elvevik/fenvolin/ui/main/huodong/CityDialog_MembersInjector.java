package com.elvevik.fenvolin.ui.main.huodong;

public class CityDialog_MembersInjector {
}
