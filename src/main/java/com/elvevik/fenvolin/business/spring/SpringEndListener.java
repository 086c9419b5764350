package com.elvevik.fenvolin.business.spring;

public class SpringEndListener {
}
