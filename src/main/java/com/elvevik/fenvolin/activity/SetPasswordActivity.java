package com.elvevik.fenvolin.activity;

/**
 * 设置密码
 *
 */
public class SetPasswordActivity extends BaseActivity {}
