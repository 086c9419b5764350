package com.elvevik.fenvolin.business.util.diff;

public class DiffUtil {
}
