package com.elvevik.fenvolin.ui.my.setting;

public class SettingsActivity {
}
