package com.elvevik.fenvolin.data.model;

public class AutoValue_FastjsonRegister {
}
