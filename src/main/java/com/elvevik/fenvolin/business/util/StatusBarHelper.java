package com.elvevik.fenvolin.business.util;

public class StatusBarHelper {
}
