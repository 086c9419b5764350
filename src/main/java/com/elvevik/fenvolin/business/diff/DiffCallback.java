package com.elvevik.fenvolin.business.diff;

public class DiffCallback {
}
